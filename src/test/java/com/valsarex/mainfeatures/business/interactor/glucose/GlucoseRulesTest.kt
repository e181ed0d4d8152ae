package com.valsarex.mainfeatures.business.interactor.glucose

import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.obletix.glucose.GlucoseLevel
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverage
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemEmpty
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemSingleMeasuring
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.GlucoseMainItemChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Calendar

class GlucoseRulesTest {

    private inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun at(hour: Int, minute: Int, dayOffset: Int = 0) = Calendar.getInstance().apply {
        set(2026, Calendar.MARCH, 10 + dayOffset, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun measure(value: Float, period: GlucoseMeasuringPeriod, time: Long) =
            GlucoseContractModel(timeId = time, value = value, datetime = time, glucoseMeasuringPeriod = period)

    @Test
    fun dayListAveragesByMeasuringPeriodAndNightAndLevelsByDayOrNight() {
        val interactor = GlucoseInteractor(unused<IGlucoseRepository>(), unused<IUserContractValidate>(), unused<IFoodCleanBusiness>())
        val readings = listOf(
                measure(5.0f, GlucoseMeasuringPeriod.AFTER_WAKING_UP, at(8, 0)),
                measure(7.0f, GlucoseMeasuringPeriod.BEFORE_MEALS, at(12, 0)),
                measure(9.0f, GlucoseMeasuringPeriod.AFTER_MEAL, at(13, 0)),
                measure(6.5f, GlucoseMeasuringPeriod.BEFORE_BEDTIME, at(23, 30)),
                measure(4.0f, GlucoseMeasuringPeriod.AT_NIGHT, at(3, 0, dayOffset = 1)))

        // day from 07:00, night from 23:00
        val (items, average) = interactor.createItemModel(ResponseRep(TypeResponseRep.SUCCES, readings), 7 * 60, 23 * 60)

        // fasting average counts after-waking-up and before-meal readings
        assertEquals(6.0f, average.glucoseAfterWakingUpAverage!!, 0.001f)
        assertEquals(9.0f, average.glucoseAfterMealAverage!!, 0.001f)
        assertEquals(6.3f, average.glucoseDayAverage!!, 0.001f)
        assertEquals(5.25f, average.glucoseNightAverage!!, 0.001f)
        assertEquals(9.0f, average.glucoseMax!!, 0.001f)
        assertEquals(at(13, 0), average.glucoseTimeMax)
        assertEquals(4.0f, average.glucoseMin!!, 0.001f)

        assertTrue(items.first() is GlucoseMainItemAverage)
        assertTrue(items[1] is GlucoseMainItemChart)
        assertTrue(items.last() is GlucoseMainItemEmpty)
        val levels = items.filterIsInstance<GlucoseMainItemSingleMeasuring>().map { it.model.glucoseLevel }
        // 6.5 is normal by day but high at night
        assertEquals(listOf(GlucoseLevel.NORMAL, GlucoseLevel.NORMAL, GlucoseLevel.HIGH, GlucoseLevel.HIGH, GlucoseLevel.NORMAL), levels)
    }

    @Test
    fun emptyDayGivesNoExtremesAndOnlyFrameItems() {
        val interactor = GlucoseInteractor(unused<IGlucoseRepository>(), unused<IUserContractValidate>(), unused<IFoodCleanBusiness>())
        val (items, average) = interactor.createItemModel(ResponseRep(TypeResponseRep.SUCCES, emptyList()), 7 * 60, 23 * 60)
        assertEquals(null, average.glucoseMax)
        assertEquals(null, average.glucoseMin)
        assertEquals(3, items.size)
    }
}
