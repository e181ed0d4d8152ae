/*
 * Equality condition on a table's primary key column. QuadaZaContract.getPrimaryKeyId supplies the
 * column name from the table name.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaContract;

public class WhereObjectPrimaryKey extends WhereObjectEqual {

    public WhereObjectPrimaryKey(String table_name, Object with) {
        super(QuadaZaContract.getPrimaryKeyId(table_name), with);
    }

}
