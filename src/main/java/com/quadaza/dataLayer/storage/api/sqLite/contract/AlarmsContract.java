/*
 * Describes the alarms table and builds URIs whose "KEY_RAW" parameter carries either a
 * ProviderRequestObject rendered as text or plain SQL. It also packs seven repeat booleans into an
 * int bitmask, unpacks them through the shared masks array, and splits a stored minute count into
 * hours and minutes. The request builders share addAllMembers, so each one selects every Contract
 * column in the same order.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByAsc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByDesc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;

public class AlarmsContract extends ValsaRexLifeContract
{
    public static final String PATH = "AlarmsContract";

    //region public static String createUrl()
    public static String createUrl()
    {
        return createUrl(PATH, Contract.values(), Contract.ID.name());
    }

    /**
     * Matches ID against the alarm type's id, then lists active alarms first (IS_ACTIVE
     * descending) and, within each group, earlier TIME first.
     */
    public static Uri getAlarmByType(AlarmTypes alarmType)
    {
        ProviderRequestObject requestObject = new ProviderRequestObject(PATH);
        addAllMembers(requestObject);

        WhereObjectEqual where = new WhereObjectEqual(Contract.ID.name(), alarmType.getId());
        requestObject.setWhere(where);
        requestObject.setOrder(new OrderByDesc(Contract.IS_ACTIVE.name()), new OrderByAsc(Contract.TIME.name()));

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", requestObject.toString())
                .build();
    }

    public static Uri getAllAlarms()
    {
        ProviderRequestObject requestObject = new ProviderRequestObject(PATH);
        addAllMembers(requestObject);

        // Same ordering as getAlarmByType but without a WHERE, so every stored row, including any
        // marked DELETED, is returned.
        requestObject.setOrder(new OrderByDesc(Contract.IS_ACTIVE.name()), new OrderByAsc(Contract.TIME.name()));

        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", requestObject.toString())
                .build();
    }

    public static Uri getAllAlarmsWithTimeSyncBLE()
    {
        String request = "SELECT *  FROM " + PATH;
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
    }

    public static Uri getChangedAlarmsWithTimeSyncBLE(long ts)
    {
        // ts is compared inclusively, so a row whose CHANGED equals ts is returned.
        String request = "SELECT *  FROM " + PATH + " where " + Contract.CHANGED.name()+ " >= " +ts;
        return getContentURI().buildUpon()
                .appendQueryParameter("KEY_RAW", request)
                .build();
    }

    public static Uri buildUri(String name)
    {
        return getContentURI().buildUpon()
                .appendPath(name)
                .build();
    }

    public static Uri getContentURI()
    {
        return getBaseContentURI().buildUpon()
                .appendPath(PATH)
                .build();
    }
    //endregion

    public enum Contract
    {
        ID, TIME, REPEAT_FLAGS, DESCRIPTION,
        IS_ACTIVE, IS_ON_MOBILE_RUN, IS_ON_BRACER_RUN,
        END_TIME, INTERVAL, CHANGED, DELETED,
        COLOR_INDICATOR, VIBRATION_CYCLES;

        public String fullName()
        {
            return PATH + "." + name();
        }
    }

    //region Methods
    //region public static boolean[] parseRepeatFlags(int flagsReadedFromDB)
    public static boolean[] parseRepeatFlags(int flagsReadedFromDB)
    {
        boolean[] res = new boolean[7];

        for(int i = 0; i < masks.length; i++)
            res[i] = (masks[i] & flagsReadedFromDB) == masks[i];

        return res;
    }
    //endregion

    //region public static int createIntFromFlags(boolean[] flags)
    public static int createIntFromFlags(boolean[] flags)
    {
        int res = 0;
        for(int i = 0; i< flags.length; i++)
        {
            if(flags[i])
                res += masks[i];
        }
        return res;
    }
    //endregion
    //endregion

    //region Fields
    private static int[] masks = new int[]{1, 2, 4, 8, 16, 32, 64};
    //endregion

    //region Static
    //region public static int getHourFromTime(int misleTime)
    public static int getHourFromTime(int misleTime)
    {
        return misleTime / 60;
    }
    //endregion

    //region public static int getMinFromTime(int misleTime)
    public static int getMinFromTime(int misleTime)
    {
       return misleTime % 60;
    }
    //endregion

    //region private static void addAllMembers(ProviderRequestObject requestObject)
    private static void addAllMembers(ProviderRequestObject requestObject)
    {
        if(requestObject != null)
        {
            requestObject.addMember(Contract.ID);
            requestObject.addMember(Contract.TIME);
            requestObject.addMember(Contract.REPEAT_FLAGS);
            requestObject.addMember(Contract.DESCRIPTION);
            requestObject.addMember(Contract.IS_ACTIVE);
            requestObject.addMember(Contract.IS_ON_MOBILE_RUN);
            requestObject.addMember(Contract.IS_ON_BRACER_RUN);
            requestObject.addMember(Contract.END_TIME);
            requestObject.addMember(Contract.INTERVAL);
            requestObject.addMember(Contract.CHANGED);
            requestObject.addMember(Contract.DELETED);
            requestObject.addMember(Contract.COLOR_INDICATOR);
            requestObject.addMember(Contract.VIBRATION_CYCLES);
        }
    }
    //endregion
    //endregion
}
