/*
 * Holds the editable medical-card values for a profile screen: birth date, height, weight, a
 * boolean gender, a diabetes flag, and wake-up and bed times as ints. One constructor takes every
 * value directly. The other derives them from a User, with the two times taken from static User
 * methods rather than from the passed user. The accessors read and write the fields without
 * validation.
 */
package com.quadaza.presentationLayer.profile.viewModels;

import com.quadaza.models.User;

import java.util.Date;

public class ProfileEditMedicalCardModel {

	private Date dateOfBirthday;
	private int wakeUpTime;
	private int bedTime;
	/**
	 * Filled from user.isMale() in the User constructor, so there true stands for male.
	 */
	private boolean gender;
	private float height;
	private float weight;
	private boolean haveDiabets;
	
	
	public ProfileEditMedicalCardModel(Date dateOfBirthday, float height,
			float weight, boolean gender, boolean haveDiabets, int wakeUpTime, int bedTime) {
		super();
		this.dateOfBirthday = dateOfBirthday;
		this.height = height;
		this.weight = weight;
		this.gender = gender;
		this.haveDiabets = haveDiabets;
		this.wakeUpTime = wakeUpTime;
		this.bedTime = bedTime;
	}
	
	/**
	 * With a null user every field keeps its Java default: a null date, zero numbers and false
	 * flags. Otherwise user.getBirthday() goes to new Date(long), so it is read as milliseconds
	 * since the epoch.
	 */
	public ProfileEditMedicalCardModel(User user) {
		super();
		if (user != null) {
			this.dateOfBirthday = new Date(user.getBirthday());
			this.height = user.getGrowth();
			this.weight = user.getWeight();
			this.gender = user.isMale();
			this.haveDiabets = user.isDiabet();
			// Both times come from static calls that take no user, so every User-built model gets
			// the same values whichever user is passed.
			this.wakeUpTime = User.getStartDayInMinWithDefVal();
			this.bedTime = User.getEndDayInMinWithDefVal();
		}
	}
	
	public int getBedTime() {
		return bedTime;
	}
	public void setBedTime(int bedTime) {
		this.bedTime = bedTime;
	}

	public Date getDateOfBirthday() {
		return dateOfBirthday;
	}
	public void setDateOfBirthday(Date dateOfBirthday) {
		this.dateOfBirthday = dateOfBirthday;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	
	public int getWakeUpTime() {
		return wakeUpTime;
	}
	public void setWakeUpTime(int wakeUpTime) {
		this.wakeUpTime = wakeUpTime;
	}
	public float getWeight() {
		return weight;
	}
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public boolean isGender() {
		return gender;
	}
	public void setGender(boolean gender) {
		this.gender = gender;
	}
	public boolean isHaveDiabets() {
		return haveDiabets;
	}
	public void setHaveDiabets(boolean haveDiabets) {
		this.haveDiabets = haveDiabets;
	}
	
	
}
