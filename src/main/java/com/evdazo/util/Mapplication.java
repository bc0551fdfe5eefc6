/*
 * Application that keeps a static reference to itself and the activities registered through
 * addActivity, so exit can finish them all at once. getInstance returns null until onCreate has
 * run.
 */
package com.evdazo.util;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.evdazo.util
 * @Description: 应用，管理Activity栈
 */
public class Mapplication extends Application {

	private static Mapplication instance;

	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static Mapplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every activity added, so the whole app closes.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Clearing drops the finished activities, so a second exit finishes nothing.
		activities.clear();
	}
}
