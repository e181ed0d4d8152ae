/*
 * Less-than-or-equal condition rendered as (what <= with), with both operands inserted through
 * their toString.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;

public class WhereObjectLessEqual extends WhereObject {

    public WhereObjectLessEqual(Object what, Object with) {
        super(what, with, " <= ");
    }

}
