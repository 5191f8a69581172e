package com.zenlavio.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Settings and balances kept in SharedPreferences, through the given Context or through
 * mContext, which the main menu fills with the application context.
 */
public class Config {
	/**
	 * Must be set before the methods without a Context argument are called.
	 */
	public static Context mContext;
	/** The ad SDK's app id; there is no real one here. */
	public static String WapsID = "placeholder-app-id";
	/** Points needed to enter a stage; the remote "price" setting replaces it. */
	public static int price = 50;

	/**
	 * One preferences file holds every key in this class.
	 */
	private static final String PREFS = "config";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getSoundTag(Context context) {
		return prefs(context).getString("sound", "on");
	}

	public static void setSoundTag(Context context, String tag) {
		// commit writes synchronously, so the value is stored when this returns.
		prefs(context).edit().putString("sound", tag).commit();
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	public static float getMoney() {
		return prefs(mContext).getFloat("money", 0f);
	}

	public static void setMoney(float money) {
		prefs(mContext).edit().putFloat("money", money).commit();
	}

	/** The channel name, from the manifest's UMENG_CHANNEL meta-data. */
	public static String getChanel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// An unknown package name gives an empty string rather than an exception.
			return info.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean DEBUG(Context context) {
		// True only when the application's flags mark it debuggable.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static boolean pingfenged() {
		// False until setPingFeng has run once; nothing in this class clears it.
		return prefs(mContext).getBoolean("pingfeng", false);
	}

	public static void setPingFeng() {
		prefs(mContext).edit().putBoolean("pingfeng", true).commit();
	}
}
