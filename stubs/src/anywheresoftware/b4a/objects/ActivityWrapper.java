// Stand-in for B4A's ActivityWrapper: the activity's root BALayout as a panel, and Finish.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
