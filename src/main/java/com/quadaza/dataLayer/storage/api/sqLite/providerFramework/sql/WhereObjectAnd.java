/*
 * Joins two conditions with AND, rendered as (left AND right), where the operands are usually
 * nested WhereObjects.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;

public class WhereObjectAnd extends WhereObject {

    public WhereObjectAnd(Object what, Object with) {
        super(what, with, " AND ");
    }

}
