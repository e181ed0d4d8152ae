/*
 * Describes a table of notification settings per application type and builds its URIs.
 * getBracletNotByType looks up rows by the numeric id of a BracletNotModel.AppType, and APP_TYPE
 * is the column passed to the base helper alongside the full column list.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;

public class BracletNotificationContract extends ValsaRexLifeContract {

    public static final String PATH="BracletNotificationContract";


    public static Uri buildUri(String placename) {
        return getContentURI().buildUpon().appendPath(placename).build();
    }


    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.APP_TYPE.name());
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    /**
     * fullName() prefixes PATH, giving table-qualified names such as
     * BracletNotificationContract.APP_TYPE.
     */
    public enum  Contract {
        APP_TYPE,
        CHANGED,
        COLOR_INDICATOR,
        VIBRATION_CYCLES,
        IS_ACTIVE;
        public String fullName(){return PATH+"."+name();}
    }
    /**
     * Compares APP_TYPE with appType.id written unquoted as a number. There is no IS_ACTIVE
     * condition, so inactive rows are returned as well.
     */
    public static Uri getBracletNotByType(BracletNotModel.AppType appType){
        String query = "SELECT * " +
                " FROM " + PATH +
                " WHERE " +
                Contract.APP_TYPE.name()+" = " +
                appType.id;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

}
