/*
 * Holds a profile's email, news-subscription flag, optional VK and Facebook names and URLs, and a
 * list of linked account models for the profile-editing screen. Each constructor fills a different
 * subset of these fields. Those given VK data set vkActive, and those given Facebook data set
 * fbActive. The User constructor copies the email, subscription and account list, leaving the VK
 * and Facebook fields null and both flags false. The getters and setters read and write the fields
 * without checks, and hasEmailAccount looks at the account list, not at the mail field.
 */
package com.quadaza.presentationLayer.profile.viewModels;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;

import java.util.ArrayList;

public class ProfileEditAccountsModel {

	private String mail;
	private String vkName;
	private String vkSurname;
	private String vkURL;
	private String fbName;
	private String fbSurname;
	private String fbURL;
	/**
	 * These flags are package-private, unlike the other fields, and stay false unless a
	 * constructor or setter turns them on.
	 */
	boolean vkActive;
	boolean fbActive;
	boolean newsDeliveryActive;
	
	/**
	 * Starts as an empty list, so every constructor except the User one leaves hasEmailAccount
	 * with something to scan; the User constructor replaces it with whatever user.getAccounts()
	 * returns.
	 */
	private ArrayList<UserAccountModel> accountList = new ArrayList<UserAccountModel>();

	/**
	 * Marks both networks active, taking names for both and a URL only for VK.
	 */
	public ProfileEditAccountsModel(String mail, String vkName, String vkSurname, String fbName, String fbSurname, boolean newsDeliveryActive, String vkURL) {
		super();
		this.mail = mail;
		this.vkName = vkName;
		this.vkSurname = vkSurname;
		this.fbName = fbName;
		this.fbSurname = fbSurname;
		this.newsDeliveryActive = newsDeliveryActive;
		this.vkURL = vkURL;
		fbActive = true;
		vkActive = true;
	}

	public ProfileEditAccountsModel(String mail, String vkName,
			String vkSurname, String vkURL, boolean newsDeliveryActive) {
		this.mail = mail;
		this.vkName = vkName;
		this.vkSurname = vkSurname;
		this.vkURL = vkURL;
		this.newsDeliveryActive = newsDeliveryActive;
		vkActive = true;
	}

	/**
	 * Email-only form: both network flags stay false and every name and URL field stays null.
	 */
	public ProfileEditAccountsModel(String mail, boolean newsDeliveryActive) {
		this.mail = mail;
		this.newsDeliveryActive = newsDeliveryActive;
	}

	public ProfileEditAccountsModel(String mail, boolean newsDeliveryActive,
			String fbName, String fbSurname, String fbURL) {
		this.mail = mail;
		this.newsDeliveryActive = newsDeliveryActive;
		this.fbName = fbName;
		this.fbSurname = fbSurname;
		this.fbURL = fbURL;
		fbActive = true;
	}

	/**
	 * Takes only the email, news subscription and linked accounts from the user, so the VK and
	 * Facebook name, URL and active fields keep their defaults.
	 */
	public ProfileEditAccountsModel(User user) {
		super();
		mail = user.getEmail();
		newsDeliveryActive = user.subscribedOnNews();
		accountList = user.getAccounts();
	}

	public ArrayList<UserAccountModel> getAccountList() {
		return accountList;
	}

	public void setAccountList(ArrayList<UserAccountModel> accountList) {
		this.accountList = accountList;
	}

	public String getFbName() {
		return fbName;
	}

	public void setFbName(String fbName) {
		this.fbName = fbName;
	}

	public String getFbSurname() {
		return fbSurname;
	}

	public void setFbSurname(String fbSurname) {
		this.fbSurname = fbSurname;
	}

	public String getFbURL() {
		return fbURL;
	}

	public void setFbURL(String fbURL) {
		this.fbURL = fbURL;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getVkName() {
		return vkName;
	}

	public void setVkName(String vkName) {
		this.vkName = vkName;
	}

	public String getVkSurname() {
		return vkSurname;
	}

	public void setVkSurname(String vkSurname) {
		this.vkSurname = vkSurname;
	}

	public String getVkURL() {
		return vkURL;
	}

	public void setVkURL(String vkURL) {
		this.vkURL = vkURL;
	}

	/**
	 * Stops at the first non-null entry whose account id equals GetProfile.getEmailAccountId() and
	 * returns true. A null list, an empty list or a list holding only null entries all fall
	 * through to false. For example, entries [id 5, null, matching id] return true on the third
	 * element.
	 */
	public boolean hasEmailAccount() {
		if (accountList != null) {
			for (UserAccountModel model : accountList) {
				if (model != null) {
					if (model.getAccount_id() == GetProfile.getEmailAccountId())
						return true;
				}
			}
		} 
		
		return false;
	}

	public boolean isVkActive() {
		return vkActive;
	}

	public void setVkActive(boolean vkActive) {
		this.vkActive = vkActive;
	}

	public boolean isFbActive() {
		return fbActive;
	}

	public void setFbActive(boolean fbActive) {
		this.fbActive = fbActive;
	}

	public boolean isNewsDeliveryActive() {
		return newsDeliveryActive;
	}

	public void setNewsDeliveryActive(boolean newsDeliveryActive) {
		this.newsDeliveryActive = newsDeliveryActive;
	}
}
