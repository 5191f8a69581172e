package com.aeon.jjlsense;

/** Stand-in for the ad SDK's points callback: getPoints answers through it. */
public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
