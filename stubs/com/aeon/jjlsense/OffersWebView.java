package com.aeon.jjlsense;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the ad SDK's offer-wall screen: it only says that no offers can be had here. */
public class OffersWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("积分墙 (stand-in: no offers here)");
		setContentView(text);
	}
}
