// Stand-in for B4A's ServiceHelper: a service's runtime part, and the starter service that runs before the first activity.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();
		private static boolean created, starting;

		/** True when the starter service was created in this process (or the app has none); else starts it and keeps the Runnable. */
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean b) {
			if (created)
				return true;
			try {
				Class.forName(ba.packageName + ".starter");
			} catch (ClassNotFoundException e) {
				return true;
			}
			waitForLayouts.add(waitForLayout);
			if (!starting) {
				starting = true;
				ba.context.startService(new Intent().setClassName(ba.context, ba.packageName + ".starter"));
			}
			return false;
		}

		public static void runWaitForLayouts() {
			created = true;
			for (Runnable r : waitForLayouts)
				BA.handler.post(r);
			waitForLayouts.clear();
		}
	}
}
