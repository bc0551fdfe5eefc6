package com.evdazo.util;

import android.util.Log;

/**
 * @Package com.evdazo.util
 * @Description: 日志
 */
public class LogUtil {

	public static void e(String tag, String msg) {
		// Every message goes out at error level.
		Log.e(tag, msg);
	}
}
