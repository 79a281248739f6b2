// Stand-in for B4A's Network library: SocketWrapper.ServerSocketWrapper's own-address queries.
package anywheresoftware.b4a.objects;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import android.content.Context;
import android.net.wifi.WifiManager;
import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		public String GetMyIP() throws java.net.SocketException {
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(n.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}

		public String GetMyWifiIP() {
			int ip = ((WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
			if (ip == 0)
				return "127.0.0.1";
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
		}
	}
}
