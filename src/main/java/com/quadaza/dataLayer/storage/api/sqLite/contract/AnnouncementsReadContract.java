package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

/**
 * Read markers for announcements, keyed on ID_ANNOUNCEMENT. They are left-joined by
 * AnnouncementsContract, where a missing row means unread.
 */
public class AnnouncementsReadContract extends ValsaRexLifeContract
{
    public static final String PATH = "AnnouncementsReadContract";
    /**
     * The tag equals AnnouncementsContract's, so log lines from both classes carry the same tag.
     */
    private static final String TAG = "AnnouncementsContract";

    //region public static String createUrl()
    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.ID_ANNOUNCEMENT.name());
    }
    //endregion

    //region public static Uri buildUri(String blobHash)
    public static Uri buildUri(String blobHash)
    {
        return getContentURI().buildUpon()
                .appendPath(blobHash)
                .build();
    }
    //endregion

    //region public static Uri getContentURI()
    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }
    //endregion

    //region public enum Contract
    public enum Contract
    {
        ID_ANNOUNCEMENT, IS_READ;

        public String fullName()
        {
            return PATH + "." + name();
        }
    }
    //endregion
}
