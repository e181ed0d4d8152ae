/*
 * Equality condition rendered as (what = with). String operands appear unquoted, exactly as their
 * toString returns them.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;

public class WhereObjectEqual extends WhereObject {

    public WhereObjectEqual(Object what, Object with) {
        super(what, with, " = ");
    }

}
