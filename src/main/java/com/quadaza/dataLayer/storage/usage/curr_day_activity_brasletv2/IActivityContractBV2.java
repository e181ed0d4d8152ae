/*
 * Write contract for a day's detailed activity records, given as raw byte arrays.
 */
package com.quadaza.dataLayer.storage.usage.curr_day_activity_brasletv2;

import java.util.List;

public interface IActivityContractBV2 {

    boolean setDetailedCurrentDayActivity(List<byte[]> models);

}
