/*
 * Fills two layouts that BaseView supplies, an on-screen card and a photo card, from the current
 * MyTrakCVModel. Each invalidate method does nothing while mModel is null. On the card, steps,
 * distance and sleep each show a value, a percent of its goal that also drives a
 * MyTrackCircleWidget, and the goal itself. The photo card shows only the date and the three plain
 * values with unit suffixes.
 */
package com.quadaza.valsarex.onetrakshare.customViews.my_trak

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.obletix.circleCustomView.MyTrackCircleWidget
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.formatMinToString
import com.test.i_larin.onetrakutils.formatdmmyy
import java.text.NumberFormat

class MyTrakCV(context: Context) : BaseView<MyTrakCVModel>(context) {

    override val photoLayout: Int get() {
        return R.layout.my_trak_cv_photo
    }

    override val layout: Int get() {
        return R.layout.my_trak_cv
    }

    override fun invalidateContentView(v: View) {
        mModel?.let {
            v.findViewById<TextView>(R.id.cv_date).text =
                    formatdmmyy(it.time)

            v.findViewById<TextView>(R.id.textViewBaceValue).text = format(it.steps)
            // The percent is not capped, so passing a goal gives more than 100: 12000 steps
            // against a goal of 10000 gives 120f.
            val percent = calculateDefaultCurValuePercent(it.steps, it.stepsGoal)
            v.findViewById<MyTrackCircleWidget>(R.id.circleBase).setValue(percent)
            // format(Float) rounds and drops the sign, so 33.33f is shown as "33%".
            v.findViewById<TextView>(R.id.textViewPercentBase).text = "${format(percent)}%"
            v.findViewById<TextView>(R.id.textViewGoalsBase).text = format(it.stepsGoal)

            // Distance is divided by 1000 before formatting, so 1234 becomes 1.234f, which matches
            // the км suffix on the photo card.
            v.findViewById<TextView>(R.id.textViewLeftValue).text = formatFloat2(it.distance / 1000f)
            val distancePercent = calculateDefaultCurValuePercent(it.distance, it.distanceGoal)
            v.findViewById<MyTrackCircleWidget>(R.id.circleLeft).setValue(distancePercent)
            v.findViewById<TextView>(R.id.textViewLeftPercent).text = "${format(distancePercent)}%"
            v.findViewById<TextView>(R.id.textViewLeftGoals).text = formatFloat2(it.distanceGoal / 1000f)

            v.findViewById<TextView>(R.id.textViewRightValue).text = it.sleep.formatMinToString()

            val sleepPercent = calculateDefaultCurValuePercent(it.sleep, it.sleepGoal)
            v.findViewById<MyTrackCircleWidget>(R.id.circleRight).setValue(sleepPercent)
            v.findViewById<TextView>(R.id.textViewPercentRight).text = "${format(sleepPercent)}%"
            v.findViewById<TextView>(R.id.textViewRightGoals).text = it.sleepGoal.formatMinToString()
        }
    }

    /**
     * Math.round rounds half up after abs, so -2.5f becomes 3. The grouping separator comes from
     * the default locale, for example 12345 shown as "12,345" or "12 345".
     */
    fun format(value: Float) = NumberFormat.getInstance().format(Math.round(Math.abs(value)).toLong())

    fun format(value: Int) = NumberFormat.getInstance().format(Math.abs(value).toLong())

    override fun invalidateContentPhotoView(v: View) {
        mModel?.let {
            v.findViewById<CustomTextView>(R.id.cv_date_photo).text =
                    formatdmmyy(it.time)

            v.findViewById<CustomTextView>(R.id.tVCurTextSteps).text =
                    "${format(it.steps)} шагов"

            v.findViewById<CustomTextView>(R.id.tVCurTextDistanceNew).text =
                    "${formatFloat2(it.distance / 1000f)} км"

            v.findViewById<CustomTextView>(R.id.tVCurTextSleep).text =
                    it.sleep.formatMinToString()
        }
    }

    /**
     * Any goal of zero or less returns 0f, so no division by zero happens. A current value of zero
     * also returns 0f. Example: 4500 against 6000 gives 4500 * 100 / 6000 = 75f.
     */
    fun calculateDefaultCurValuePercent(curValue: Int, maxValue: Int) : Float {
        return if (curValue != 0 && maxValue > 0) {
            curValue.toFloat() * 100 / maxValue
        } else {
            0f
        }
    }
}
