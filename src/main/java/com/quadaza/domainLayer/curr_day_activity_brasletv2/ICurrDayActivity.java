/*
 * Takes the current day's activity as a list of raw byte arrays and returns a boolean result.
 */
package com.quadaza.domainLayer.curr_day_activity_brasletv2;

import java.util.List;

public interface ICurrDayActivity {
    boolean setCurrentDayActivity(List<byte[]>activities);
}
