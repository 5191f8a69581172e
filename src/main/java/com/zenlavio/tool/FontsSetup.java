package com.zenlavio.tool;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zenlavio.data.Cache;

/** Gives the submenu's numbers the typeface kept in Cache.FontsEn, a built-in one. */
public class FontsSetup {
	public FontsSetup(Context context) {
		// Fills the cache only when it is empty, so a typeface set there earlier is kept.
		if (Cache.FontsEn == null) {
			Cache.FontsEn = Typeface.DEFAULT_BOLD;
		}
	}

	public void enFonts(TextView textView) {
		textView.setTypeface(Cache.FontsEn);
	}
}
