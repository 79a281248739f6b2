// Stand-in for Martin Pearman's WebViewExtras library: a JavaScript interface whose CallSub raises a sub of the module.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import anywheresoftware.b4a.BA;

public class WebViewExtras {
	public static void addJavascriptInterface(BA ba, Object WebView, String InterfaceName) {
		((WebView) WebView).getSettings().setJavaScriptEnabled(true);
		((WebView) WebView).addJavascriptInterface(new B4AJavascriptInterface(ba), InterfaceName);
	}

	public static class B4AJavascriptInterface {
		private final BA ba;

		B4AJavascriptInterface(BA ba) {
			this.ba = ba;
		}

		// called on the WebView's bridge thread: on the UI thread the sub runs later and "" is returned
		@JavascriptInterface
		public String CallSub(String SubName, boolean CallUIThread, String Param1, String Param2) {
			Object[] args = new Object[] { Param1, Param2 };
			if (CallUIThread) {
				ba.raiseEventFromDifferentThread(null, null, 0, SubName, false, args);
				return "";
			}
			return String.valueOf(ba.raiseEvent(null, SubName, args));
		}
	}
}
