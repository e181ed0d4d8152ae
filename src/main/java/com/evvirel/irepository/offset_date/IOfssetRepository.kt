/*
 * Stores an integer offset and builds Calendars from it, with a parallel 6-suffixed getter pair.
 */
package com.evvirel.irepository.offset_date

import java.util.Calendar

interface IOfssetRepository {
    fun setOffsetByTimeStump(time : Long)
    fun getCalendarByOffset():Calendar
    fun getOffset():Int
    fun setOffset(offset : Int)
    fun getCalendarByOffset6():Calendar
    fun getOffset6():Int
}
