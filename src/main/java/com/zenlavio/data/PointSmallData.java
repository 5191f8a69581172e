/*
 * Holder for one sub-level: its value, the grade of its parent level and a lock flag stored as an
 * int, each with an unchecked getter and setter.
 */
package com.zenlavio.data;

public class PointSmallData {
    private int pointNum;//小级关卡值
    private int pointGrade;//大级关卡等级
    private int isLock;//是否为锁住(当小级关卡的得分高于某个值时，则自动解锁下一大级关卡)
    public int getIsLock() {
		return isLock;
	}
	public int getPointGrade() {
		return pointGrade;
	}
	public int getPointNum() {
		return pointNum;
	}

	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}
	public void setPointGrade(int pointGrade) {
		this.pointGrade = pointGrade;
	}
	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
	}
}
