// Replacement for the JavaObject library: reflection on a class or an object.
package anywheresoftware.b4j.object;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject {
    private Class<?> cls;
    private Object object;

    /** Finds a class whose nested names are written with dots, as in "a.b.Outer.Inner". */
    private static Class<?> classOf(String name) throws ClassNotFoundException {
        for (String n = name; ; ) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    public void InitializeStatic(String className) throws ClassNotFoundException {
        cls = classOf(className);
        object = null;
    }

    public void InitializeContext(BA ba) {
        object = ba.context;
        cls = object.getClass();
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        cls = classOf(className);
        if (args == null) args = new Object[0];
        for (Constructor<?> c : cls.getConstructors())
            if (fits(c.getParameterTypes(), args)) {
                object = c.newInstance(args);
                return;
            }
        throw new NoSuchMethodException(className);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null) args = new Object[0];
        for (Method m : cls.getMethods())
            if (m.getName().equals(name) && fits(m.getParameterTypes(), args))
                return m.invoke(object, args);
        throw new NoSuchMethodException(name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.object = RunMethod(name, args);
        jo.cls = jo.object.getClass();
        return jo;
    }

    public Object GetField(String name) throws Exception {
        return cls.getField(name).get(object);
    }

    public Object getObject() { return object; }

    /** A proxy of the interface whose calls raise <eventName>_event(methodName, args) on the main thread. */
    public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue) throws ClassNotFoundException {
        final String event = eventName.toLowerCase() + "_event";
        Class<?> type = classOf(interfaceName);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, final Method method, final Object[] args) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        ba.raiseEvent(null, event, method.getName(), args == null ? new Object[0] : args);
                    }
                });
                return returnValue;
            }
        });
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (args[i] != null && !t.isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> boxed(Class<?> p) {
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(p, 1), 0).getClass();
    }
}
