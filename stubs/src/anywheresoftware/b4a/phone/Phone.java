// Stand-in for B4A's Phone library objects Phone and PhoneIntents (over TelephonyManager and Intent).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import anywheresoftware.b4a.BA;

public class Phone {
	public String GetDataState() {
		switch (((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDataState()) {
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "DISCONNECTED";
		}
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String Url) {
			return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(Url));
		}
	}
}
