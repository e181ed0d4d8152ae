package com.quadaza.archClean.data.repositories.offset

import com.evvirel.irepository.offset_date.IOfssetRepository
import com.test.i_larin.onetrakutils.DateUtils
import timber.log.Timber
import java.util.Calendar

class OfssetRepository : IOfssetRepository {


    /**
     * offset6 follows offset only while the value is below 7; larger values leave it at the last
     * such value.
     */
    override var offset6: Int = 0
        private set

    override var offset: Int = 0
        set(value) {
            Timber.tag("OfssetRepository").i("setOffset offset=$value ")
            // Setting 3 then 10 leaves offset6 at 3 and offset at 10.
            if (value < 7) {
                offset6 = value
            }
            field = value

        }

    override fun getCalendarByOffset6(): Calendar {
        return DateUtils.subtractDayFromCalendar((offset6))
    }

    override fun setOffsetByTimeStump(lastTime: Long) {
        offset = DateUtils.getAbsOffsetFromCurrentInDays(lastTime)
    }


    override
    fun getCalendarByOffset(): Calendar {
        return DateUtils.subtractDayFromCalendar((offset))
    }

}
