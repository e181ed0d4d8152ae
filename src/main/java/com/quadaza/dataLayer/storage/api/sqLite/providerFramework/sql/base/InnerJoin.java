/*
 * Renders one INNER JOIN clause from a table name and a join condition, for example " INNER JOIN b
 * ON (a.id = b.id)". The leading space lets the clause be appended directly after the FROM table.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base;

public class InnerJoin {

    private final String table;
    private final WhereObject keys;

    public InnerJoin(String table, WhereObject keys) {
        this.table = table;
        this.keys = keys;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" INNER JOIN ");
        builder.append(table);
        builder.append(" ON ");
        // keys must not be null, or toString throws a NullPointerException.
        builder.append(keys.toString());
        return builder.toString();
    }

}
