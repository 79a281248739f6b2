// Stand-in for B4A's Msgbox: the message and progress dialogs that the runtime shows and dismisses with the activity.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	/** A test's preselected answer for the next Msgbox2 (a DialogResponse value); null shows the dialog. */
	public static Integer nextAnswer;
	static final ArrayList<Dialog> shown = new ArrayList<Dialog>();
	public static Dialog progressDialog;

	public static void show(Dialog d) {
		shown.add(d);
		d.show();
	}

	public static void dismiss(boolean includeProgressDialog) {
		isDismissing = true;
		for (Dialog d : shown)
			if (d.isShowing())
				d.dismiss();
		shown.clear();
		if (includeProgressDialog && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
