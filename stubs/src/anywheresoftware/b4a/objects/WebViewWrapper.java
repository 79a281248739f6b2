// Stand-in for B4A's WebViewWrapper: an android.webkit.WebView raising <event>_pagefinished(url) and <event>_overrideurl(url).
package anywheresoftware.b4a.objects;

import android.graphics.Canvas;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class WebViewWrapper extends ViewWrapper<WebView> {
	/** The WebViews given a URL since the host last played the browser for them (attached or not). */
	public static final java.util.Set<WebView> loading = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<WebView, Boolean>());

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new WebView(ba.context));
		super.innerInitialize(ba, eventName, true);
		getObject().getSettings().setJavaScriptEnabled(true);
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(view, eventName + "_pagefinished", url);
			}

			// the sub's answer True keeps the WebView from loading the url
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return Boolean.TRUE.equals(ba.raiseEvent(view, eventName + "_overrideurl", url));
			}
		});
	}

	public void LoadUrl(String Url) {
		// Unlike B4A's WebView, which loads Url as given, this passes it through
		// httputils2service.resolveUrl and records the WebView in loading.
		getObject().loadUrl(httputils2service.resolveUrl(Url));
		loading.add(getObject());
	}

	public void LoadHtml(String Html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", Html, "text/html", "UTF8", null);
	}

	public void setZoomEnabled(boolean Enabled) {
		getObject().getSettings().setBuiltInZoomControls(Enabled);
	}

	public CanvasWrapper.BitmapWrapper CaptureBitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		// the size its layout gives it (the host may not lay a WebView out)
		b.InitializeMutable(getWidth(), getHeight());
		getObject().draw(new Canvas(b.getObject()));
		return b;
	}
}
