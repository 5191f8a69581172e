/*
 * Holds one menu item's image, grade icon and three text views, so they can be stored once and
 * fetched later without looking them up again.
 */
package com.zenlavio.tool.view;

import android.widget.ImageView;
import android.widget.TextView;

public class MainMenuItemView {

	/**
	 * Every getter returns null until its matching setter has been called, since nothing is set at
	 * construction.
	 */
	private ImageView grade;
	private ImageView image;
	private TextView score;
	private TextView starNum;
	private TextView title;

	public ImageView getGrade() {
		return this.grade;
	}

	public ImageView getImage() {
		return this.image;
	}

	public TextView getScore() {
		return this.score;
	}

	public TextView getStarNum() {
		return this.starNum;
	}

	public TextView getTitle() {
		return this.title;
	}

	public void setGrade(ImageView grade) {
		this.grade = grade;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}

	public void setScore(TextView score) {
		this.score = score;
	}

	public void setStarNum(TextView starNum) {
		this.starNum = starNum;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}
}
