// Stand-in for HttpUtils2's service module (anywheresoftware.b4a.samples.httputils2.httputils2service): runs the jobs' requests.
package anywheresoftware.b4a.samples.httputils2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.keywords.Common;

public class httputils2service {
	private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://([^/]*)");

	// a URL without a host is taken relative to the base URL setting (system property app.base.url)
	public static String resolveUrl(String url) {
		Matcher m = SCHEME.matcher(url);
		if (m.find() && m.group(1).length() > 0)
			return url;
		String path = m.replaceFirst("").replaceFirst("^/+", "");
		return System.getProperty("app.base.url", "").replaceFirst("/+$", "") + "/" + path;
	}

	private static String encode(String url) {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8))
			if (b <= ' ' || b == '"' || b == 127)
				sb.append(String.format("%%%02X", b & 0xff));
			else
				sb.append((char) b);
		return sb.toString();
	}

	// a GET when body is null, else a POST; the request runs on its own thread; JobDone reaches the job's target on the main thread
	static void _submitjob(final httpjob job, final String link, final String contentType, final byte[] body) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(encode(resolveUrl(link))).openConnection();
					c.setConnectTimeout(30000);
					c.setReadTimeout(30000);
					if (body != null) {
						c.setDoOutput(true);
						c.setRequestProperty("Content-Type", contentType);
						OutputStream out = c.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = c.getResponseCode();
					// HttpURLConnection does not follow a redirect between http and https, so such
					// a reply ends here as a failure, unlike HttpUtils2's OkHttp client, which
					// follows it.
					if (code / 100 == 2) {
						job.response = httpjob.readAll(c.getInputStream());
						job._success = true;
					} else {
						String err = new String(httpjob.readAll(c.getErrorStream()), StandardCharsets.UTF_8);
						job._errormessage = err.length() > 0 ? err : code + " " + c.getResponseMessage();
					}
					c.disconnect();
				} catch (Exception e) {
					job._errormessage = e.toString();
				}
				Common.CallSubDelayed2(job.ba, job.target, "JobDone", job);
			}
		}, "httputils2");
		t.setDaemon(true);
		t.start();
	}
}
