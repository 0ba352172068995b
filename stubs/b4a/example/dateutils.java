// Replacement for the DateUtils library: the app names it only as a field type.
package b4a.example;

public class dateutils {
}
