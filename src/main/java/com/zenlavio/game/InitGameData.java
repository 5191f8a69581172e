/*
 * Counts the files in the point_img/easy asset folder and saves that count for all three
 * difficulties through SaveData.initData; any exception is only logged.
 */
package com.zenlavio.game;

import android.content.Context;
import android.content.res.AssetManager;

import com.zenlavio.tool.SaveData;

/**
 * 初始化游戏数据
 * 
 *
 */
public class InitGameData {
	public void initData(Context ctx) {
		int []pictureNums={0,0,0};
		AssetManager mAssetManager = ctx.getAssets();
		try {
			// 三个难度使用同一组图片
			int imgCount=mAssetManager.list("point_img/easy").length;
			pictureNums[0]=imgCount;
			pictureNums[1]=imgCount;
			pictureNums[2]=imgCount;
			new SaveData(ctx).initData(pictureNums);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
