/*
 * Base for table contracts: it supplies the _ID column name through BaseColumns and a generator
 * for CREATE TABLE statements built from a contract's column enum. The no-argument package, base
 * URI and createUrl methods return null here and are static, so each subclass declares its own
 * versions rather than overriding these.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class QuadaZaContract implements BaseColumns {

    protected static String getPackage() {
        return null;
    }

    /**
     * Every column gets BLOB affinity, and _id is appended last. Example: table T, columns A and
     * B, unique A gives "CREATE TABLE T(A BLOB,B BLOB,_id INTEGER PRIMARY KEY AUTOINCREMENT,
     * UNIQUE ( A ) ON CONFLICT REPLACE)". A null unique omits the constraint.
     */
    protected static String createUrl(String tableName, Enum[] columns, String unique) {
        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE " + tableName + "(");

        for (int i = 0; i < columns.length; i++) {
            builder.append(columns[i].name());
            builder.append(" BLOB,");
        }

        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT");

        if (unique != null) {
            builder.append(", UNIQUE ( " + unique + " ) ON CONFLICT REPLACE");
        }

        return builder.append(")").toString();
    }


    protected static Uri getBaseContentURI() {
        return null;
    }

    public static String createUrl() {
        return null;
    }

    public static final String getId(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public static final String getPrimaryKeyId() {
        return _ID;
    }

    /**
     * Table-qualified key for joins, for example "Table._id".
     */
    public static final String getPrimaryKeyId(String table) {
        return table + "." + _ID;
    }

}
