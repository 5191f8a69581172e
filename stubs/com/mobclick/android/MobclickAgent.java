package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the analytics SDK, which can't be had here: it sends nothing, only keeps the
 * screen whose session is open, and having no remote settings it answers "" for every one.
 */
public class MobclickAgent {
	/** The screen between its onResume and onPause report; null when none is. */
	public static Context session;

	public static void onError(Context context) {
	}

	public static void update(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
		session = context;
	}

	public static void onPause(Context context) {
		if (session == context) {
			session = null;
		}
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
