package com.evdazo.activity.common;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @Package com.evdazo.activity.common
 * @Description: 带网页的Activity基类
 */
public class BaseActivity extends Activity {

	/**
	 * The page's web view, assigned by each tab page in onCreate.
	 */
	protected WebView webView;

	/**
	 * Loads url in webView; links followed from it open in webView too, so Back has a history.
	 */
	public void setWebView(String url) {
		// webView must be assigned before this is called. The client is set before loadUrl so
		// links on the first page also stay in this view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}
