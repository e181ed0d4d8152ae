/*
 * Holds one login account as a numeric provider id, an authorization string and a title string
 * that, for social providers, carries JSON text. getTitle and getUserId both compare account_id
 * against the provider ids from GetProfile and decode title to produce a display name or a user
 * identifier. Email accounts, and ids that GetProfile.isAccountId rejects, get the raw title back.
 * getExtraData always returns title undecoded.
 */
package com.quadaza.models;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountModel {

    /**
     * Starts at -1 until a constructor or setter replaces it; getTitle and getUserId compare it
     * against GetProfile's provider ids.
     */
    int account_id = -1;
    String authorization_id = "";
    String title = "";

    public UserAccountModel() {

    }

    public UserAccountModel(int account_id, String title, String authorization_id) {
        this.account_id = account_id;
        this.title = title;
        this.authorization_id = authorization_id;
    }

    public int getAccount_id() {
        return this.account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getAuthorization_id() {
        return this.authorization_id;
    }

    public void setAuthorization_id(String authorization_id) {
        this.authorization_id = authorization_id;
    }

    /**
     * Returns the stored title exactly as kept (for social accounts, the raw JSON), unlike
     * getTitle, which decodes it.
     */
    public String getExtraData() {
        return this.title;
    }

    /**
     * A null title returns null. For VK this joins first_name and last_name with a space; for
     * Facebook it does the same when both keys exist, otherwise it uses name; for Twitter it uses
     * screen_name, else screenName. For example, VK title {"first_name":"Ann","last_name":"Lee"}
     * gives "Ann Lee". On a JSONException the provider label assigned before parsing is returned.
     * An id accepted by isAccountId that matches no branch returns "".
     */
    public String getTitle() {

        String s = "";
        if (title == null) return title;
        if (GetProfile.isAccountId(account_id)) {
            try {
                if (account_id == GetProfile.getEmailAccountId()) {
                    s = title;
                } else if (account_id == GetProfile.getVkAccountId()) {
                    s = "Вконтакте";
                    JSONObject accountData = new JSONObject(title);
                    s = accountData.getString("first_name") + " "
                            + accountData.getString("last_name");

                } else if (account_id == GetProfile.getFbAccountId()) {
                    s = "Facebook";
                    JSONObject accountData = new JSONObject(title);
                    //получаем поля first_name и last_name
                    if (accountData.has("first_name") && accountData.has("last_name")) {
                        s = accountData.getString("first_name") + " "
                                + accountData.getString("last_name");
                    } else {
                        s = accountData.getString("name");
                    }
                } else if (account_id == GetProfile.getTwAccountId()) {

                    s = "Twitter";
                    JSONObject accountData = new JSONObject(title);

                    if (accountData.has("screen_name")) {
                        s = accountData.getString("screen_name");
                    } else {
                        s = accountData.getString("screenName");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Ids that GetProfile.isAccountId does not recognise return the title unchanged.
            s = title;
        }
        return s;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses the same provider dispatch as getTitle but reads the id key for VK and Facebook, while
     * Twitter still yields the screen name. If parsing fails, VK and Facebook return "" and
     * Twitter returns the label "Twitter".
     */
    public String getUserId() {

        String s = "";
        if (title == null) return title;
        if (GetProfile.isAccountId(account_id)) {
            try {
                if (account_id == GetProfile.getEmailAccountId()) {
                    s = title;
                } else if (account_id == GetProfile.getVkAccountId()) {
                    JSONObject accountData = new JSONObject(title);
                    s = accountData.getString("id");

                } else if (account_id == GetProfile.getFbAccountId()) {
                    JSONObject accountData = new JSONObject(title);
                    s = accountData.getString("id");
                } else if (account_id == GetProfile.getTwAccountId()) {

                    s = "Twitter";
                    JSONObject accountData = new JSONObject(title);

                    if (accountData.has("screen_name")) {
                        s = accountData.getString("screen_name");
                    } else {
                        s = accountData.getString("screenName");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            s = title;
        }
        return s;
    }

}
