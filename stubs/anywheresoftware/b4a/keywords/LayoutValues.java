// Replacement for the B4A runtime's LayoutValues: the layout scripts only receive it.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
