/*
 * Home tab at page index 0 of Nav, showing R.string.home_url in a ProgressWebView held in the
 * webView field inherited from BaseActivity. Before loading, onCreate runs
 * PublicUtils.checkVersion. Nav's ClickListener calls setWebView again to reload the home address.
 */
package com.evdazo.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evdazo.activity.common.BaseActivity;
import com.evdazo.activity.common.ProgressWebView;
import com.evdazo.cq322027cn.activity.R;
import com.evdazo.util.Mapplication;
import com.evdazo.util.PublicUtils;

/**
 * @Package com.evdazo.activity
 * @Description: 首页
 */
public class NavIndex extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_index);
		Mapplication.getInstance().addActivity(this); // 添加到Activity栈中管理
		new PublicUtils(this).checkVersion();
		webView = (ProgressWebView) findViewById(R.id.index_webview);
		setWebView(getString(R.string.home_url));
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
