/*
 * Ascending ORDER BY term; for example, new OrderByAsc("name") renders as name ASC.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.OrderBy;

public class OrderByAsc extends OrderBy {

    public OrderByAsc(String value) {
        super("ASC", value);
    }

}
