/*
 * Descending ORDER BY term; for example, new OrderByDesc("name") renders as name DESC.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.OrderBy;

public class OrderByDesc extends OrderBy {

    public OrderByDesc(String value) {
        super("DESC", value);
    }

}
