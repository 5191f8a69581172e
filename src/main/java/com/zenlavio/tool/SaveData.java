package com.zenlavio.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavio.data.Cache;
import com.zenlavio.data.PointBigData;
import com.zenlavio.data.PointSmallData;

/**
 * Game progress in SharedPreferences: per large stage its score, star total and cleared count,
 * per picture its lock and stars.
 */
public class SaveData {
	private SharedPreferences mPrefs;

	public SaveData(Context context) {
		// Keys are built from the stage i and the picture j; stage 1, picture 0 gives lock_1_0.
		mPrefs = context.getSharedPreferences("game_data", Context.MODE_PRIVATE);
	}

	/** Builds Cache.pointBigData, one stage for each entry, with the saved progress. */
	public void initData(int[] pictureNums) {
		// Each entry of pictureNums is one stage's picture count; its length is the stage count.
		PointBigData[] bigData = new PointBigData[pictureNums.length];
		for (int i = 0; i < pictureNums.length; i++) {
			bigData[i] = new PointBigData();
			bigData[i].setScore(mPrefs.getInt("score_" + i, 0));
			bigData[i].setStarCount(mPrefs.getInt("star_" + i, 0));
			bigData[i].setItemNum(mPrefs.getInt("item_" + i, 0));
			bigData[i].setPointSmallData(new PointSmallData[pictureNums[i]]);
			for (int j = 0; j < pictureNums[i]; j++) {
				PointSmallData small = new PointSmallData();
				// A picture stays locked (1) until a win stores 0. Stars default to 0.
				small.setIsLock(mPrefs.getInt("lock_" + i + "_" + j, 1));
				small.setPointNum(mPrefs.getInt("point_" + i + "_" + j, 0));
				bigData[i].setPointSmallData(small, j);
			}
			// After the loop this holds the last stage's picture count.
			Cache.pointSmallNum = pictureNums[i];
		}
		Cache.pointBigNum = pictureNums.length;
		Cache.pointBigData = bigData;
	}

	/** Stores a win: the stage's new totals, and the picture unlocked with its stars. */
	public void saveGameData(int starTotal, int starCount, int scoreTotal, int itemNum,
			int level, int itemIndex) {
		// All keys go in one commit, so a win is stored whole. Cache is not touched here; initData
		// reads the values back.
		mPrefs.edit().putInt("star_" + level, starTotal)
				.putInt("score_" + level, scoreTotal)
				.putInt("item_" + level, itemNum)
				.putInt("lock_" + level + "_" + itemIndex, 0)
				.putInt("point_" + level + "_" + itemIndex, starCount)
				.commit();
	}
}
