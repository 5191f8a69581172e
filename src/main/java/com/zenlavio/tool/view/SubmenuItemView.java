/*
 * Plain mutable record of a submenu entry: an id, a boolean state, a grade and a score.
 */
package com.zenlavio.tool.view;

public class SubmenuItemView {
	/**
	 * Fields are never set at construction, so they read as zero or false until set.
	 */
	private int id;
	private boolean state;
	private int grade;
	private int score;
	
	public boolean isState() {
		return state;
	}
	
	public void setState(boolean b) {
		this.state = b;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getGrade() {
		return grade;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public void setGrade(int grade) {
		this.grade = grade;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
}
