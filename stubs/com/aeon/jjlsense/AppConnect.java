package com.aeon.jjlsense;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad and points-wall SDK, which can't be had here. It keeps the ad view class
 * that the app registers and opens it as the offer wall; pop-up ads do nothing. Nobody is paid
 * here: getPoints answers a total of 0 unless a test's own call to setPoints gives another.
 */
public class AppConnect {
	private static AppConnect instance;
	private static int points = 0;
	private String adViewClassName;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only: the total that the next getPoints answers. */
	public static void setPoints(int total) {
		points = total;
	}

	public void setAdViewClassName(String className) {
		adViewClassName = className;
	}

	public void initPopAd(Context context) {
	}

	public void showAppOffers(Context context) {
		context.startActivity(new Intent().setClassName(context, adViewClassName));
	}

	public void showPopAd(Context context) {
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	@Override
	public void finalize() {
	}
}
