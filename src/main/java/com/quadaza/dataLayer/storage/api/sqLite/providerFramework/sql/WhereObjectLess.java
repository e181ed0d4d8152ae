/*
 * Strict less-than condition rendered as (what < with), with both operands inserted through their
 * toString.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;

public class WhereObjectLess extends WhereObject {

    public WhereObjectLess(Object what, Object with) {
        super(what, with, " < ");
    }

}
