/*
 * A single callback through which Twitter login data arrives as JSON.
 */
package com.quadaza.ui.activity.interfaces;

import org.json.JSONObject;

public interface ILogin {
	public void twitterLogin(JSONObject obj);
}
