/*
 * Builds URIs that select rows from the devices table, telling kinds of device apart only by
 * numeric BEHAVIOR_ID values and by the DEVICE_STATE text 'NONE_STATE'. Some methods write raw SQL
 * strings. Others compose similar filters with ProviderRequestObject, WhereObjectAnd,
 * WhereObjectEqual/NotEqual and OrderByDesc, and several of those append " limit 1" to the request
 * text to keep a single row. Every result travels as the KEY_RAW parameter of getContentURI().
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.OrderByDesc;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectMore;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectNotEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public class DevicesContract extends ValsaRexLifeContract {
    private static final String TAG = "DeviceBehavior";

    public static final String PATH="DevicesContract";

    public enum Contract {
        DEVICE_TYPE,
        BEHAVIOR_ID,
        BEHAVIOR_NAME,
        MARKETING_NAME,
        MAC_ADDRESS,
        IS_ACTIVE,
        CHANGED,
        DEVICE_STATE
    }

    public static Uri buildUri(String propertyName) {
        return getContentURI().buildUpon().appendPath(propertyName).build();
    }

    public static String createUrl() {
        // Passes null as the third argument, where other contracts here name a key column.
        return createUrl(PATH, Contract.values(), null);
    }

    /**
     * Requests every column, filtered on CHANGED through WhereObjectMore against from.
     */
    public static Uri getProviderRequestObject(long from) {
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addAllMembers();
        q.setWhere(new WhereObjectMore(Contract.CHANGED.name(), from));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()).build();
    }

    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }
    /**
     * Returns only BEHAVIOR_ID, for active rows whose id is not 5, 8 or 12 and whose state is
     * 'NONE_STATE'; several rows may match.
     */
    public static Uri getActiveBrasletBihavior(){
        String query = "select " + Contract.BEHAVIOR_ID + " FROM " + PATH + " WHERE " +
                Contract.BEHAVIOR_ID + " <> 5 AND " + Contract.BEHAVIOR_ID + " <> 8 AND "+
                Contract.BEHAVIOR_ID + " <> 12 AND " +
                Contract.IS_ACTIVE + " == " + 1 + " AND "+
                Contract.DEVICE_STATE.name()+" = 'NONE_STATE'";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }private static final String getAllInfo = "SELECT *  FROM " + PATH + " ORDER BY " + Contract.DEVICE_STATE + " DESC";
    /**
     * The SQL behind this URI is a static string built once when the class loads; it orders all
     * rows by DEVICE_STATE text, descending.
     */
    public static Uri getAllInfo() {
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", getAllInfo).build();
    }
    /**
     * Every row, with no filter and no order.
     */
    public static Uri getAllDevice() {
        String query = "Select *  FROM " + PATH;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

    /**
     * Returns id and MAC for rows with BEHAVIOR_ID 12 in 'NONE_STATE'. The value carries its own
     * single quotes, matching the literal form used in the raw queries. Appending " limit 1" after
     * the request text keeps at most one row, and IS_ACTIVE is not checked.
     */
    public static Uri getsScaleMac(){
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addMember(Contract.BEHAVIOR_ID);
        q.addMember(Contract.MAC_ADDRESS);
        q.setWhere(new WhereObjectAnd(new WhereObjectEqual(Contract.BEHAVIOR_ID,12),new WhereObjectEqual(Contract.DEVICE_STATE,"'NONE_STATE'")));
        q.setOrder(new OrderByDesc(Contract.BEHAVIOR_ID.name()));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()+" limit 1").build();

    }  public static Uri getsScaleMacs(){
        // Same columns, filter and order as getsScaleMac, but without the limit, so every matching
        // row is returned.
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addMember(Contract.BEHAVIOR_ID);
        q.addMember(Contract.MAC_ADDRESS);
        q.setWhere(new WhereObjectAnd(new WhereObjectEqual(Contract.BEHAVIOR_ID,12),new WhereObjectEqual(Contract.DEVICE_STATE,"'NONE_STATE'")));
        q.setOrder(new OrderByDesc(Contract.BEHAVIOR_ID.name()));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()).build();

    }
    /**
     * The nested ANDs read (BEHAVIOR_ID <> 5 AND state 'NONE_STATE') AND BEHAVIOR_ID <> 8 AND
     * BEHAVIOR_ID <> 12. Descending BEHAVIOR_ID order plus " limit 1" yields the MAC of the row
     * with the highest remaining id, or no row at all.
     */
    public static Uri getBraceletMac(){
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addMember(Contract.MAC_ADDRESS);
        q.setWhere(new WhereObjectAnd(new WhereObjectAnd(new WhereObjectAnd(new WhereObjectNotEqual(Contract.BEHAVIOR_ID,5), new WhereObjectEqual(Contract.DEVICE_STATE,"'NONE_STATE'")),new WhereObjectNotEqual(Contract.BEHAVIOR_ID,8)),new WhereObjectNotEqual(Contract.BEHAVIOR_ID,12)));
        q.setOrder(new OrderByDesc(Contract.BEHAVIOR_ID.name()));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()+" limit 1").build();

    }

    /**
     * The parentheses around the OR are needed because AND binds tighter. Without them, any row
     * with id 10 would match whatever its IS_ACTIVE and state.
     */
    public static Uri getHRMDevice(){
        String query = "Select *  FROM " + PATH + " WHERE (" + Contract.BEHAVIOR_ID + " == " + 10 + " OR " + Contract.BEHAVIOR_ID + " == " + 8 + ")"
                + " AND " + Contract.IS_ACTIVE + " == " + 1 + " AND " + Contract.DEVICE_STATE + " == " + "'NONE_STATE'";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }
    /**
     * Same condition, order and limit as getBraceletMac, but also returns BEHAVIOR_ID, so callers
     * get both values from one row.
     */
    public static Uri getBraceletType(){
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addMember(Contract.BEHAVIOR_ID);
        q.addMember(Contract.MAC_ADDRESS);
        q.setWhere( new WhereObjectAnd(new WhereObjectAnd(new WhereObjectAnd(new WhereObjectNotEqual(Contract.BEHAVIOR_ID,5), new WhereObjectEqual(Contract.DEVICE_STATE,"'NONE_STATE'")),new WhereObjectNotEqual(Contract.BEHAVIOR_ID,8)),new WhereObjectNotEqual(Contract.BEHAVIOR_ID,12)));
        q.setOrder(new OrderByDesc(Contract.BEHAVIOR_ID.name()));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()+" limit 1").build();
    }
    /**
     * Returns id and MAC of at most one row with BEHAVIOR_ID 8 in 'NONE_STATE'; IS_ACTIVE is not
     * checked.
     */
    public static Uri getHeartRateType(){
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addMember(Contract.BEHAVIOR_ID);
        q.addMember(Contract.MAC_ADDRESS);
        q.setWhere(new WhereObjectAnd(new WhereObjectEqual(Contract.BEHAVIOR_ID,8),new WhereObjectEqual(Contract.DEVICE_STATE,"'NONE_STATE'")));
        q.setOrder(new OrderByDesc(Contract.BEHAVIOR_ID.name()));
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()+" limit 1").build();

    }

   /**
    * Every column of every row through the request-object path, with no condition.
    */
   public static Uri getBehaviors(){
        ProviderRequestObject q = new ProviderRequestObject(PATH);
        q.addAllMembers();
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", q.toString()).build();
    }

    /**
     * Exposed as a plain String so the same SQL can be used outside a URI. It excludes ids 5, 8
     * and 12, keeps active rows in any state, and takes the single row whose DEVICE_STATE text
     * sorts last.
     */
    @NonNull
    public static String getActualOrLastAddedDeviceQuery(){
        return "select " +
                "*  " +
                " FROM " + DevicesContract.PATH +
                " WHERE " +
                Contract.BEHAVIOR_ID + " <> 5 AND " +
                Contract.BEHAVIOR_ID + " <> 8 AND " +
                Contract.BEHAVIOR_ID + " <> 12 AND " +
                Contract.IS_ACTIVE + " == " + 1 +

                " order by "+Contract.DEVICE_STATE+" desc limit 1";

    }
    /**
     * Wraps the shared query string as the KEY_RAW parameter.
     */
    public static Uri getActualOrLastAddedDevice(){
        String query = getActualOrLastAddedDeviceQuery();
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }

}
