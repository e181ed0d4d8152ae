/*
 * Describes the UserAccounts table of accounts with an IS_ACTIVE flag and builds URIs that carry
 * raw SQLite in the KEY_RAW parameter.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.user;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class UserAccounts extends ValsaRexLifeContract
{
    public static final String PATH = UserAccounts.class.getSimpleName();

    public enum Contract
    {
        AUTHORIZATION_ID,
        ACCOUNT_ID,
        EXTRA_DATA,
        IS_ACTIVE,
        CHANGED;

        public String fullName()
        {
            return PATH + "." + name();
        }
    }

    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.ACCOUNT_ID.name());
    }

    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }


    public static Uri buildUri(String path)
    {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    public static Uri deactivateAll()
    {
        // Building this URI executes nothing. It only carries an UPDATE with no WHERE clause,
        // which clears IS_ACTIVE on every row once it is run.
        String request = "UPDATE " + PATH + " SET " + UserAccounts.Contract.IS_ACTIVE + " = 0";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",request).build();
    }

    public static Uri getAllUserAccounts()
    {
        // Returns EXTRA_DATA, ACCOUNT_ID and AUTHORIZATION_ID for rows with a positive IS_ACTIVE,
        // each column qualified with the table name through fullName.
        String request = "Select " + Contract.EXTRA_DATA.fullName() + " , " + Contract.ACCOUNT_ID.fullName() +
                " , " + Contract.AUTHORIZATION_ID.fullName() + "   FROM " + PATH + "  WHERE " + Contract.IS_ACTIVE.fullName() + " > 0 ";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW",request).build();
    }

}
