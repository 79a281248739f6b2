// Stand-in for agraham's Reflection library object: Java reflection on its Target.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetActivityBA(BA ba) {
		BA p = ba.processBA == null ? ba : ba.processBA;
		return p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
	}

	public Object GetField(String Field) throws Exception {
		for (Class<?> c = Target.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(Field);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	public Object RunMethod4(String Method, Object[] Args, String[] Types) throws Exception {
		return method(Target.getClass(), Method, Types).invoke(Target, Args);
	}

	public Object RunStaticMethod(String Class, String Method, Object[] Args, String[] Types) throws Exception {
		return method(java.lang.Class.forName(Class), Method, Types).invoke(null, Args);
	}

	// a type "java.lang.int" stands for the primitive int, and so on
	private static Method method(Class<?> c, String name, String[] types) throws Exception {
		Class<?>[] p = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			switch (types[i]) {
			case "java.lang.boolean": p[i] = boolean.class; break;
			case "java.lang.byte": p[i] = byte.class; break;
			case "java.lang.char": p[i] = char.class; break;
			case "java.lang.short": p[i] = short.class; break;
			case "java.lang.int": p[i] = int.class; break;
			case "java.lang.long": p[i] = long.class; break;
			case "java.lang.float": p[i] = float.class; break;
			case "java.lang.double": p[i] = double.class; break;
			default: p[i] = Class.forName(types[i]);
			}
		}
		Method m = c.getMethod(name, p);
		m.setAccessible(true);
		return m;
	}
}
