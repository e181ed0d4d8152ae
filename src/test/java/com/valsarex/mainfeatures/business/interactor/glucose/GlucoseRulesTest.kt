package com.valsarex.mainfeatures.business.interactor.glucose

import android.support.v7.widget.RecyclerView
import android.view.View
import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.obletix.glucose.GlucoseLevel
import com.quadaza.archClean.data.storage.glucose.GlucosePersistence
import com.talsanor.onetracklife.StartApp
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.valsarex.mainfeatures.R
import com.valsarex.mainfeatures.glucose.GlucoseActivity
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverage
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemEmpty
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemSingleMeasuring
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.GlucoseMainItemChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.Calendar

@RunWith(StartApp.DeviceRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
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

    /** Today's reading on the glucose screen, tapped: its card opens. */
    @Test(timeout = 60000)
    fun aReadingTappedOnTheGlucoseScreenOpensItsCard() {
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis // inside the user's day
        GlucosePersistence().saveGlucose(measure(5.5f, GlucoseMeasuringPeriod.BEFORE_MEALS, noon))
        val screen = Robolectric.buildActivity(GlucoseActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.glucose_main_recycler_view)
        var row: View? = null
        while (row == null) { // the day is read on the io scheduler
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(7200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 7200)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.glucoseValue) != null }
        }
        row.performClick()
        for (i in 0 until 100) { // the tap is debounced 300 ms, then the last meal is read
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            screen.supportFragmentManager.executePendingTransactions()
        }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("dialog"))
    }
}
