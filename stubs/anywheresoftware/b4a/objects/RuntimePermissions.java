// Replacement for the B4A runtime's RuntimePermissions: the app only creates it.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
