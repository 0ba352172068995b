// Replacement for the B4A runtime's AbsObjectWrapper: a wrapper around one object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public static Object ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
        wrapper.setObject(o);
        return wrapper;
    }

    public void setObject(T o) { object = o; }
    public T getObject() { return object; }
    public boolean IsInitialized() { return object != null; }

    @Override
    public String toString() { return String.valueOf(object); }
}
