/*
 * Keeps a day offset in memory and turns it into a Calendar with subtractDayFromCalendar.
 * setOffset also updates offset6, but only while the value is below 7.
 */
package com.quadaza.archClean.data.repositories.offset

import com.evvirel.irepository.offset_date.IOfssetRepository
import com.test.i_larin.onetrakutils.getAbsOffsetFromCurrentInDays
import com.test.i_larin.onetrakutils.subtractDayFromCalendar
import timber.log.Timber
import java.util.Calendar

class OfssetRepository : IOfssetRepository {


    private var offset6: Int = 0

    private var offset: Int = 0

    override fun getOffset6(): Int = offset6

    override fun getOffset(): Int = offset

    override fun setOffset(offset: Int) {
        Timber.tag("OfssetRepository").i("setOffset offset=$offset ")
        // Values of 7 or more leave offset6 unchanged. For example, setOffset(3) then
        // setOffset(10) gives offset 10 but offset6 3.
        if (offset < 7) {
            offset6 = offset
        }
        this.offset = offset
    }

    override fun getCalendarByOffset6(): Calendar {
        return subtractDayFromCalendar((offset6))
    }

    /**
     * Converts the timestamp to a whole-day distance from now and stores it through setOffset.
     */
    override fun setOffsetByTimeStump(lastTime: Long) {
        setOffset(getAbsOffsetFromCurrentInDays(lastTime))
    }


    override
    fun getCalendarByOffset(): Calendar {
        return subtractDayFromCalendar((offset))
    }

}
