/*
 * Holder for one top-level level: id, name, score, sub-level count, star count, image path and the
 * array of its sub-level records, each with a plain getter and setter.
 */
package com.zenlavio.data;

public class PointBigData {
	private int id;
	private String name;
	private int score;
	private int itemNum;
	private int starCount;
	private String imgPath;
	private PointSmallData[] pointSmallData;
	public int getId() {
		return id;
	}
	public String getImgPath() {
		return imgPath;
	}
	public String getName() {
		return name;
	}
	public PointSmallData[] getPointSmallData() {
		return pointSmallData;
	}
	public int getScore() {
		return score;
	}
	public int getStarCount() {
		return starCount;
	}
	public int getItemNum() {
		return itemNum;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPointSmallData(PointSmallData[] pointSmallData) {
		this.pointSmallData = pointSmallData;
	}
	//设置大级关卡小级关卡数据
	public void setPointSmallData(PointSmallData data,int i) {
		 // Writes into the existing array, so the array setter must have installed one with at
		 // least i+1 slots first; otherwise this throws NullPointerException or
		 // ArrayIndexOutOfBoundsException.
		 this.pointSmallData[i] = data;
	}	
	public void setScore(int score) {
		this.score = score;
	}
	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}
	
	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
}
