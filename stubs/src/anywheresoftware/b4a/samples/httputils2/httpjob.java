// Stand-in for HttpUtils2's HttpJob class (anywheresoftware.b4a.samples.httputils2.httpjob): one HTTP request and its result.
package anywheresoftware.b4a.samples.httputils2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import android.graphics.BitmapFactory;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _tag = null;
	BA ba;
	Object target;
	byte[] response;

	public String _initialize(BA ba, String Name, Object TargetModule) {
		this.ba = ba;
		_jobname = Name;
		target = TargetModule;
		return "";
	}

	// form fields as multipart/form-data; the app passes no files
	public String _postmultipart(String Link, Map NameValues, List Files) {
		String boundary = "---------------------------1461124740692";
		StringBuilder sb = new StringBuilder();
		if (NameValues != null && NameValues.IsInitialized())
			for (int i = 0; i < NameValues.getSize(); i++)
				sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(NameValues.GetKeyAt(i))
						.append("\"\r\n\r\n").append(BA.ObjectToString(NameValues.GetValueAt(i))).append("\r\n");
		sb.append("--").append(boundary).append("--\r\n");
		httputils2service._submitjob(this, Link, "multipart/form-data; boundary=" + boundary, sb.toString().getBytes(StandardCharsets.UTF_8));
		return "";
	}

	public String _download(String Link) {
		httputils2service._submitjob(this, Link, null, null);
		return "";
	}

	public String _getstring() {
		return new String(response, StandardCharsets.UTF_8);
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(response, 0, response.length));
		return b;
	}

	/**
	 * Only the in-memory bytes are dropped here; HttpUtils2's Release deletes the file in the
	 * cache folder where it keeps the response.
	 */
	public String _release() {
		response = null;
		return "";
	}

	static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
			in.close();
		}
		return out.toByteArray();
	}
}
