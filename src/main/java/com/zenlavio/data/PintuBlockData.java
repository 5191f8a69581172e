/*
 * Mutable holder for one puzzle tile: grid row and column, index, an id in the tile library,
 * starting x/y position, pixel size and bitmap. Each private field has an unchecked getter and
 * setter, so values are exactly what callers set; ints stay 0 and the bitmap stays null until set.
 */
package com.zenlavio.data;

import android.graphics.Bitmap;

public class PintuBlockData {
   private  int rowNum;  //行号
   private  int colNum;	 //列号
   private  int index;	 //索引
   private  int id;      //块库中id	
   private  int coordX;	 //初始x坐标
   private  int coordY;  //初始y坐标
   private  int width;   //图块宽度
   private  int height;  //图块高度
   private  Bitmap bitmap; //图片
public Bitmap getBitmap() {
	return bitmap;
}
public int getColNum() {
	return colNum;
}
public int getCoordX() {
	return coordX;
}
public int getCoordY() {
	return coordY;
}
public int getHeight() {
	return height;
}
public int getId() {
	return id;
}
public int getIndex() {
	return index;
}
public int getRowNum() {
	return rowNum;
}
public int getWidth() {
	return width;
}
public void setBitmap(Bitmap bitmap) {
	this.bitmap = bitmap;
}
public void setColNum(int colNum) {
	this.colNum = colNum;
}
public void setCoordX(int coordX) {
	this.coordX = coordX;
}
public void setCoordY(int coordY) {
	this.coordY = coordY;
}
public void setHeight(int height) {
	this.height = height;
}
public void setId(int id) {
	this.id = id;
}
public void setIndex(int index) {
	this.index = index;
}
public void setRowNum(int rowNum) {
	this.rowNum = rowNum;
}
public void setWidth(int width) {
	this.width = width;
}
   
}
