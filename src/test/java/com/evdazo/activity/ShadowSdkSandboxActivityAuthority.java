package com.evdazo.activity;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Configures the host, not the app: under Robolectric on SDK 35, LocalActivityManager's start of
 * a tab activity asks this platform class whether the intent is an SDK sandbox one, and the real
 * check throws there. No tab is one.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// This returns false for every intent, so each tab activity starts as an ordinary one.
		return false;
	}
}
