/*
 * Builds raw-SQL URIs for announcements, each passed in the "KEY_RAW" query parameter. Each
 * announcement query left-joins the read-state table on ID_ANNOUNCEMENT = ID, so an announcement
 * with no read row still appears, with IS_READ null. Most queries keep only announcements whose
 * START_TIME..END_TIME window contains the current time, read from System.currentTimeMillis while
 * the string is built. Because that time goes into the string, a URI built earlier keeps the older
 * time.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;
import android.util.Log;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class AnnouncementsContract extends ValsaRexLifeContract
{
    public static final String PATH = "AnnouncementsContract";
    private static final String TAG = "AnnouncementsContract";

    //region public static String createUrl()
    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.ID.name());
    }
    //endregion

    //region public static Uri getLastUnpushedAnnouncement()
    public static Uri getLastUnpushedAnnouncement()
    {
        // Picks at most one row: currently active, with no read flag, with PUSH_SHOWN = 0, and the
        // most recently CHANGED first. currentTimeMillis is read twice, so the two bounds can
        // differ by a few milliseconds.
        String request = "Select * FROM " + PATH + "  LEFT JOIN " + AnnouncementsReadContract.PATH + " ON " + AnnouncementsReadContract.Contract.ID_ANNOUNCEMENT + " = " + Contract.ID +
                " WHERE " + Contract.START_TIME.name() + " < " + System.currentTimeMillis() + " AND " + Contract.END_TIME.name() + " > " + System.currentTimeMillis() +
                " AND " + AnnouncementsReadContract.Contract.IS_READ.name() + " isnull " +

                " AND " + Contract.PUSH_SHOWN.name() + " = 0 " +
                " ORDER BY " + Contract.CHANGED.name() + " DESC " +
                " LIMIT 1";
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
    }
    //endregion

    public static Uri getUnreadAnnouncements()
    {
        // The inner GROUP BY PREVIEW_TEXT collapses announcements with identical preview text into
        // one row before the join. Only active ones with no read flag are kept, in no stated
        // order.
        String request = "Select * from  (Select * FROM " + PATH + " GROUP BY " + Contract.PREVIEW_TEXT.name() + "  )  LEFT JOIN " + AnnouncementsReadContract.PATH + " ON " + AnnouncementsReadContract.Contract.ID_ANNOUNCEMENT + " = " + Contract.ID +
                " WHERE " + Contract.START_TIME.name() + " < " + System.currentTimeMillis() + " AND " + Contract.END_TIME.name() + " > " + System.currentTimeMillis() +
                " AND " + AnnouncementsReadContract.Contract.IS_READ.name() + " isnull ";


        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
    }

    //region public static Uri getAnnouncementPage(int offset, int limit)
    public static Uri getAnnouncementPage(int offset, int limit)
    {
        // offset is a page index: offset 2 with limit 10 skips 20 rows and asks for 11, one beyond
        // the page size, so getting limit+1 rows shows at least one more follows. Rows with a null
        // IS_READ sort first in ascending order in SQLite, then newest START_TIME. Duplicates by
        // PREVIEW_TEXT are collapsed.
        String request = "Select * FROM " + PATH + "  LEFT JOIN " + AnnouncementsReadContract.PATH +
                " ON " + AnnouncementsReadContract.Contract.ID_ANNOUNCEMENT + " = " + Contract.ID +
                " WHERE " + Contract.START_TIME.name() + " < " + System.currentTimeMillis() +
                " AND " + Contract.END_TIME.name() + " > " + System.currentTimeMillis() +
                " GROUP BY " + Contract.PREVIEW_TEXT.name() +
                " ORDER BY " + AnnouncementsReadContract.Contract.IS_READ + " , " + Contract.START_TIME + " desc " +
                " LIMIT " + (limit+1) +
                " OFFSET " + offset * limit;
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
    }
    //endregion

    //region public static Uri getAnnouncementByID(Long announcementID)
    public static Uri getAnnouncementByID(Long announcementID)
    {
        Log.d(TAG, "getAnnouncementByID: id=" + announcementID);
        // No time-window filter, so expired or future announcements are returned too. A null id is
        // concatenated as the text "null".
        String request = "Select * FROM " + PATH + "  LEFT JOIN " + AnnouncementsReadContract.PATH +
                " ON " + AnnouncementsReadContract.Contract.ID_ANNOUNCEMENT + " = " + Contract.ID +
                " WHERE " + Contract.ID.name() + " = " + announcementID;
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
    }
    //endregion

    public static Uri getAnnouncementByIdIfActual(Long announcementID)
    {
        Log.d(TAG, "getAnnouncementByID: id=" + announcementID);
        // Same lookup as getAnnouncementByID, but it returns nothing unless the announcement is
        // active now.
        String request = "Select * FROM " + PATH + "  LEFT JOIN " + AnnouncementsReadContract.PATH +
                " ON " + AnnouncementsReadContract.Contract.ID_ANNOUNCEMENT + " = " + Contract.ID +
                " WHERE " + Contract.START_TIME.name() + " < " + System.currentTimeMillis() +
                " AND " + Contract.END_TIME.name() + " > " + System.currentTimeMillis() +
                " AND " + Contract.ID.name() + " = " + announcementID;
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
    }
    //region public static Uri getUnsynchronizedReadedAnnouncement()
    public static Uri getUnsynchronizedReadedAnnouncement()
    {
        // Reads every row of the read-state table, with no filter, through this contract's URI.
        String request = "Select * FROM " + AnnouncementsReadContract.PATH;
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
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
        /**
         * START_TIME and END_TIME are compared with currentTimeMillis, so they are millisecond
         * epoch values. PUSH_SHOWN is compared with 0.
         */
        ID, START_TIME, END_TIME, CHANGED, CONTENT, ICON, PREVIEW_TEXT, PUSH_SHOWN;

        public String fullName()
        {
            return PATH + "." + name();
        }
    }
    //endregion
}
