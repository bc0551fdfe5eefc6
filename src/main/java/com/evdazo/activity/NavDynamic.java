/*
 * Tab activity at page index 2 of Nav, showing the page at R.string.league_url in a
 * ProgressWebView held in the webView field inherited from BaseActivity. Nav's ClickListener calls
 * setWebView again to reload that address.
 */
package com.evdazo.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evdazo.activity.common.BaseActivity;
import com.evdazo.activity.common.ProgressWebView;
import com.evdazo.cq322027cn.activity.R;
import com.evdazo.util.Mapplication;

public class NavDynamic extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_dynamic);
		Mapplication.getInstance().addActivity(this);
		webView = (ProgressWebView) findViewById(R.id.dynamic_webview);
		setWebView(getString(R.string.league_url));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press goes back through the web history, or calls Mapplication's exit when there
		// is none; menu and home presses are consumed, and repeats are not.
		if (event.getRepeatCount() == 0) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (webView.canGoBack()) {
					webView.goBack();// 返回上一页面
					return true;
				} else {
					Mapplication.getInstance().exit();
					return true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME) {
				return true;
			}
		}
		return false;
	}

}
