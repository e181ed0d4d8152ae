/*
 * The constructor copies the user's fields once: name, second name into surname, father name into
 * patronymic, nickname, telephone number, and the country and city objects the User returns.
 * Setters change only this model. getCountry and getCountryId read through the country object and
 * need one to be set, while getCity handles a missing city.
 */
package com.quadaza.presentationLayer.profile.viewModels;

import com.quadaza.food.models.CountryDataModel;
import com.quadaza.models.User;

/**
 * Edit model of the profile tab: names, nickname, phone number, country and city. It starts from
 * the user's data; the edits stay here until the screen saves them into the User.
 */
public class ProfileEditProfileModel {

	private String name;
	private String surname;
	private String patronymic;
	private String nickName;
	private String phoneNumber;
	private CountryDataModel countryDataModel;
	private CountryDataModel cityDataModel;

	/**
	 * user must not be null.
	 */
	public ProfileEditProfileModel(User user) {
		this.name = user.getName();
		this.surname = user.getSecondName();
		this.patronymic = user.getFatherName();
		this.nickName = user.getNickName();
		this.phoneNumber = user.getTelephoneNumber();
		this.countryDataModel = user.getCountryDataModel();
		this.cityDataModel = user.getCityDataModel();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getPatronymic() {
		return patronymic;
	}

	public void setPatronymic(String patronymic) {
		this.patronymic = patronymic;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public CountryDataModel getCountryDataModel() {
		return countryDataModel;
	}

	public CountryDataModel getCityDataModel() {
		return cityDataModel;
	}

	/**
	 * Changing the country does not touch the city.
	 */
	public void setCountry(CountryDataModel country) {
		this.countryDataModel = country;
	}

	/**
	 * Null clears the city.
	 */
	public void setCity(CountryDataModel city) {
		this.cityDataModel = city;
	}

	public String getCountry() {
		// Needs a country to be set; a null country makes this throw a NullPointerException.
		return countryDataModel.getTitle();
	}

	/**
	 * City title, or null when no city is set.
	 */
	public String getCity() {
		return cityDataModel != null ? cityDataModel.getTitle() : null;
	}

	public int getCountryId() {
		// Same precondition as getCountry.
		return countryDataModel.getId();
	}
}
