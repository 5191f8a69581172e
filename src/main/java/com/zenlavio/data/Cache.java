/*
 * Global game state kept in static fields and shared by all screens: puzzle row counts per
 * difficulty, level counts, menu bitmaps and font, screen and submenu sizes, level and tile data
 * arrays, play statistics and display flags. Nothing here fills or checks these fields, so readers
 * depend on other code setting them first.
 */
package com.zenlavio.data;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class Cache {
        public static int easyRowNum;	//小游戏级别—简单行数
	public static int hardRowNum;	//小游戏级别—中等行数
	public static int hardestRowNum;//小游戏级别—困难行数
	
	public static int pointSmallNum;//小级关卡个数
	public static int pointBigNum;  //大级关卡个数
	
	public static Typeface FontsEn;
	public static Bitmap MenuItemBg1;
	public static Bitmap MenuItemBg2;	
	public static Bitmap MenuItemBg3;
	public static Bitmap MenuItemBg4;
	public static Bitmap MenuItemBg5;	


	public static Bitmap MenuStar3;
	public static Bitmap MenuStar2;
	public static Bitmap MenuStar1;
	
	public static Bitmap MenuItemLock;
	public static int screenWidth;//屏幕宽度
	public static int screenHeight;//屏幕高度
	public static int subMenuWidth;
	public static int subMenuHeight;
	/**
	 * Indexed by the "level" value passed between activities; GameSubmenuActivity reads
	 * getItemNum() from the entry for its level.
	 */
	public static PointBigData pointBigData[]; 
	public static int subMentFontsSize;
	public static int subMentSpacing;
	public static PintuBlockData pintuBlockData[];

	public  static  int openGameNum;
 	public  static  int playGameTime;		
 	public  static int playGameNum;
 	
    public static  int coinNow;
 //随机显示全屏f
 	public static int big_point,small_point;
 	public static int big_point_num=0,small_point_num=0;
 	public static int big_point_model=0,small_point_model=0;
 	
 	//输入关卡
    public static  int enter_game,enter_game_num=0,enter_game_model=0;
    
	//是否第一次进入游戏
    public static  int firstStart;
    
	//显示广告泡泡图
	public static int show_poster=0;
	//显示arm图
	public static int show_coin=0; 
}
