/*
 * Describes the HeightValuesContract table, whose rows hold a VALUE with a TIMESTUMP_START in
 * epoch milliseconds, and builds URIs that carry SQLite text in the KEY_RAW parameter. Some
 * queries are assembled by ProviderRequestObject from where and order objects and rendered through
 * toString. Others are written as strings. The merge queries rebuild the values over a window by
 * adding the last entry at or before its start. updateTimestampStartWith is the only method that
 * changes data: it runs a batch update through the application's ContentResolver.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.user;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByAsc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByDesc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectLessEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMore;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

import java.util.ArrayList;

public class HeightValuesContract extends ValsaRexLifeContract
{
    public static final String PATH = HeightValuesContract.class.getSimpleName();

    public enum Contract
    {
        VALUE,
        TIMESTUMP_START,
        TIMESTUMP_FINISH,
        CHANGED
    }

    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.TIMESTUMP_START.name());
    }

    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static Uri buildUri(String path)
    {
        return getContentURI().buildUpon().appendPath(path).build();
    }

    public static Uri buildUriForGetHeightInCurrentTime()
    {
        // Selects rows starting no later than the current GMT time, newest start first, so the
        // first row is the latest entry already begun. No limit is set, so older rows follow it.
        ProviderRequestObject requestObject = new ProviderRequestObject(PATH);

        requestObject.addMember(Contract.VALUE, Contract.TIMESTUMP_START, Contract.CHANGED);
        requestObject.setWhere(new WhereObjectLessEqual(Contract.TIMESTUMP_START, ValsaRexLifeUtils.getCurrentTimeInGmt()));
        requestObject.setOrder(new OrderByDesc(Contract.TIMESTUMP_START.name()));

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", requestObject.toString()).build();
    }

    public static Uri getProviderRequestObject()
    {
        ProviderRequestObject requestObject = new ProviderRequestObject(PATH);

        requestObject.addAllMembers();
        // Filters CHANGED against the last-sync preference as read at call time, with results
        // ordered oldest start first.
        requestObject.setWhere(new WhereObjectMore(Contract.CHANGED.name(),ValsaRexLifePreferences.getLastSyncServer()));
        requestObject.setOrder(new OrderByAsc(Contract.TIMESTUMP_START.name()));

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", requestObject.toString()).build();
    }

    public static Uri getLastHeight(long timestamp)
    {
        // The query returns the latest entry starting at or before timestamp, at most one row.
        String request = "  SELECT * from " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " <= " + timestamp + " ORDER BY "
                + Contract.TIMESTUMP_START.name() + " DESC " + "limit 1 ";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getHeightSumValues()
    {
        // Sums VALUE per UTC calendar day, because unixepoch is applied without 'localtime', and
        // labels each group with its YYYY-MM-DD text. For example, entries of 3 and 4 starting on
        // the same UTC day give one row with Height 7.
        String request = "SELECT SUM" + "(" + Contract.VALUE.name() + ")" + " as Height, strftime(\"%Y-%m-%d\", " + Contract.TIMESTUMP_START.name() + "/1000, 'unixepoch') as 'Date' FROM " + PATH +
                " GROUP BY strftime(\"%Y-%m-%d\", " + Contract.TIMESTUMP_START.name() + "/1000, 'unixepoch') ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    public static Uri getLastHeightValues()
    {
        // Uses the same day grouping as getHeightSumValues, but VALUE is a bare column in the
        // grouped query, so SQLite takes it from one row of each day's group.
        String request = "SELECT " + Contract.VALUE.name() + " as Height, strftime(\"%Y-%m-%d\", " + Contract.TIMESTUMP_START.name() + "/1000, 'unixepoch') as 'Date' FROM " + PATH +
                " GROUP BY strftime(\"%Y-%m-%d\", " + Contract.TIMESTUMP_START.name() + "/1000, 'unixepoch') ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", request).build();
    }

    /**
     * Example: with entries starting at 100, 200, 300 and 400, startTime 250 and finishTime 350,
     * the union yields 200, 300 and 400, and the INTERSECT keeps 200 and 300 in ascending order.
     * UNION and INTERSECT also drop duplicate rows, so an entry starting exactly at startTime
     * appears once.
     */
    public static Uri buildUriForGetHeightBetweenSelectedDays(long startTime,long finishTime)
    {
        // Values from startTime on, plus the last value before it, limited to finishTime
        String sqliteForMerge = "Select * from "
                + "( SELECT " + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name() + " , "
                + Contract.CHANGED.name() + "  FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " >= "
                + startTime + "  union  SELECT * FROM ( SELECT " + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name()
                + " , " + Contract.CHANGED.name() + "  FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() +
                " <= " + startTime + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " DESC limit 1 )  )  INTERSECT "
                + " SELECT " + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name() + " , "
                + Contract.CHANGED.name() + "  FROM " + PATH + "  WHERE " +
                Contract.TIMESTUMP_START.name() + " <= " + finishTime + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC ";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sqliteForMerge).build();
    }

    /**
     * Builds the same SQL text as buildUriForGetHeightBetweenSelectedDays, using beginTime and
     * endTime as the bounds, so the two return the same rows for equal arguments.
     */
    public static Uri getLastHeightValuesByInterval(long beginTime,long endTime)
    {
        String sqliteForMerge = "Select * from "
                + "( SELECT " + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name() + " , "
                + Contract.CHANGED.name() + "  FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() + " >= "
                + beginTime + "  union  SELECT * FROM ( SELECT " + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name()
                + " , " + Contract.CHANGED.name() + "  FROM " + PATH + " WHERE " + Contract.TIMESTUMP_START.name() +
                " <= " + beginTime + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " DESC limit 1 )  )  INTERSECT "
                + " SELECT " + Contract.VALUE.name() + " , " + Contract.TIMESTUMP_START.name() + " , "
                + Contract.CHANGED.name() + "  FROM " + PATH + "  WHERE " +
                Contract.TIMESTUMP_START.name() + " <= " + endTime + "  ORDER BY " + Contract.TIMESTUMP_START.name() + " ASC ";

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", sqliteForMerge).build();
    }

    /**
     * Appends a LIMIT to the generated SQL text, so at most one row comes back and an empty table
     * gives none.
     */
    public static Uri getAnyHeightValue()
    {
        ProviderRequestObject requestObject = new ProviderRequestObject(PATH);

        requestObject.addAllMembers();

        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", requestObject.toString() + " limit 1").build();
    }

    /**
     * Returns true once the batch is applied. Returns false, after printing the stack trace, when
     * the call throws RemoteException or OperationApplicationException.
     */
    public static boolean updateTimestampStartWith(Long newTimeStampStart)
    {
        final ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newUpdate(HeightValuesContract.getContentURI());

        // Moves every earlier start timestamp up to the new one
        builder.withSelection(Contract.TIMESTUMP_START.name() + "<?", new String[]{"" + newTimeStampStart});
        // Rows starting at or after the new value are untouched. With starts at 100 and 200 and a
        // new value of 150, the first becomes 150 and the second stays 200, so several earlier
        // rows can end up sharing one start.
        builder.withValue(Contract.TIMESTUMP_START.name(), newTimeStampStart);
        operationList.add(builder.build());

        try
        {
            Context context = ValsaRexLifeApplication.getContext();
            ContentResolver resolver = context.getContentResolver();
            // applyBatch finds the provider by this hard-coded authority, so it must name the
            // provider that serves getContentURI().
            resolver.applyBatch("com.talsanor.onetracklife", operationList);
        }
        catch (RemoteException | OperationApplicationException  e )
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
