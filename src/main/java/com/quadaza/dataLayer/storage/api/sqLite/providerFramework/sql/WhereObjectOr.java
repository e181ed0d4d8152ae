/*
 * Joins two conditions with OR, rendered as (left OR right), where the operands are usually nested
 * WhereObjects.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;

public class WhereObjectOr extends WhereObject {

    public WhereObjectOr(Object what, Object with) {
        super(what, with, " OR ");
    }

}
