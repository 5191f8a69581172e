package com.zenlavio.tool;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zenlavio.data.Cache;
import com.zenlavio.game.R;

public class GameSetup {
	private Context mContext;

	public GameSetup(Context context) {
		mContext = context;
	}

	/** Sets the puzzle's rows for each difficulty and loads the submenu's lock picture. */
	public void settingPintuRow() {
		// Rows per side, read by PuzzleView.init. MenuTest expects them to rise from easy to
		// hardest.
		Cache.easyRowNum = 3;
		Cache.hardRowNum = 4;
		Cache.hardestRowNum = 5;
		Cache.MenuItemLock = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lock);
	}
}
