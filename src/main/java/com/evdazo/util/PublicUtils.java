package com.evdazo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evdazo.cq322027cn.activity.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * @Package com.evdazo.util
 * @Description: 版本更新检查
 */
public class PublicUtils {

	private String tag = "PublicUtils";

	private Activity activity;

	public PublicUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Off the UI thread, reads the latest version from version_url, a Properties text with
	 * versionCode, versionName and downloadUrl. When its versionCode is above this app's, a dialog
	 * offers the download; otherwise, or when the answer can't be had or read, nothing is shown.
	 */
	public void checkVersion() {
		// This is an anonymous class named PublicUtils$1. UpdateCheckTest waits on threads whose
		// class name starts with PublicUtils. The thread keeps a reference to the activity until
		// the check ends.
		new Thread() {
			@Override
			public void run() {
				try {
					Properties latest = new Properties();
					InputStream in = new URL(activity.getString(R.string.version_url)).openStream();
					try {
						latest.load(in);
					} finally {
						in.close();
					}
					// A missing versionCode gives null and throws here, and a non-number throws
					// NumberFormatException. Both end in the log with no dialog.
					int versionCode = Integer.parseInt(latest.getProperty("versionCode").trim());
					final String versionName = latest.getProperty("versionName");
					final Uri download = Uri.parse(latest.getProperty("downloadUrl"));
					// The comparison is strict. For example, 2 against an installed 1 offers the
					// update, but 1 against 1 shows nothing.
					if (versionCode > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
						// The dialog must be built on the UI thread. This thread only fetches.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showUpdate(versionName, download);
							}
						});
					}
				} catch (Exception e) {
					// A failure is only logged under "PublicUtils". The user sees nothing.
					LogUtil.e(tag, "checkVersion error!" + e);
				}
			}
		}.start();
	}

	private void showUpdate(String versionName, final Uri download) {
		// A tab page has no window of its own on a device, so the dialog goes on its parent's.
		Activity owner = activity.getParent() != null ? activity.getParent() : activity;
		new AlertDialog.Builder(owner)
				.setTitle(R.string.update_title)
				.setMessage(activity.getString(R.string.update_message, versionName))
				.setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, download));
					}
				})
				.setNegativeButton(R.string.update_cancel, null)
				.show();
	}
}
