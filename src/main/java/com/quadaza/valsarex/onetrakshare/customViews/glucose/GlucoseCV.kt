/*
 * Fills a glucose summary card from a GlucoseCVModel in two forms: invalidateContentView fills the
 * full layout and invalidateContentPhotoView fills the photo layout, and both read the model from
 * mModel on the BaseView parent. Date, max and min are written only when their model values are
 * set. All averages go through getValueOrDash, so a missing or non-positive reading shows a dash.
 * The full view fills four groups that share the child ids iV, tVTitle and tVValue, then the max
 * and min rows with their times.
 */
package com.quadaza.valsarex.onetrakshare.customViews.glucose

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatFloat1WithZero
import com.test.i_larin.onetrakutils.formatHHmm
import com.test.i_larin.onetrakutils.formatdmmyy

class GlucoseCV
    (context: Context) : BaseView<GlucoseCVModel>(context) {

    override val photoLayout: Int get() = R.layout.glucose_cv_photo

    override val layout = R.layout.glucose_cv

    override fun invalidateContentView(v: View) {
        // top
        mModel?.dateTime?.let { dateTime ->
            val dateRegTV = v.findViewById<CustomTextView>(R.id.cv_date_glucose)
            dateRegTV.text = formatdmmyy(dateTime)
        }

        // ср. за сутки
        val avgDay = v.findViewById<View>(R.id.groupAvgAll)
        // Each group is searched for iV, tVTitle and tVValue within the group itself, not within
        // v, because all four groups use the same child ids. The icon is set visible on every
        // refresh.
        avgDay.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.bp_24_icon))
        avgDay.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE
        avgDay.findViewById<CustomTextView>(R.id.tVTitle).text = "Ср. за сутки"
        avgDay.findViewById<CustomTextView>(R.id.tVValue).text = "${getValueOrDash(mModel?.glucoseDayAverage)}"

        // ср. натощак
        val avgAfterWakingUp = v.findViewById<View>(R.id.groupAvgDay)
        // The fasting average goes into groupAvgDay, the after-meal average into groupAvgNight and
        // the night average into groupIndex. A change to any label must follow these ids, not the
        // id names.
        avgAfterWakingUp.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.ic_glucose_beforefood))
        avgAfterWakingUp.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE
        avgAfterWakingUp.findViewById<CustomTextView>(R.id.tVTitle).text = "Ср. натощак"
        avgAfterWakingUp.findViewById<CustomTextView>(R.id.tVValue).text = "${getValueOrDash(mModel?.glucoseAfterWakingUpAverage)}"

        // ср. после еды
        val avgAfterMeal = v.findViewById<View>(R.id.groupAvgNight)
        avgAfterMeal.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.ic_glucose_afterfood))
        avgAfterMeal.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE
        avgAfterMeal.findViewById<CustomTextView>(R.id.tVTitle).text = "Ср. после еды"
        avgAfterMeal.findViewById<CustomTextView>(R.id.tVValue).text = "${getValueOrDash(mModel?.glucoseAfterMealAverage)}"

        // ср. за ночь
        val nightAvg = v.findViewById<View>(R.id.groupIndex)
        nightAvg.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.bp_night_icon))
        nightAvg.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE
        nightAvg.findViewById<CustomTextView>(R.id.tVTitle).text = "Ср. за ночь"
        nightAvg.findViewById<CustomTextView>(R.id.tVValue).text = "${getValueOrDash(mModel?.glucoseNightAverage)}"

        // max
        mModel?.glucoseMax?.let {
            // This block runs only when glucoseMax is set. If it is null, the max row keeps
            // whatever text it already has. A missing glucoseTimeMax is formatted as time 0.
            it.toFloat().let { gluMax ->
                v.findViewById<TextView>(R.id.textViewMaxTime).text = formatHHmm(mModel?.glucoseTimeMax ?: 0)
                v.findViewById<TextView>(R.id.textViewMaxValue).text = "${getValueOrDash(mModel?.glucoseMax)}"
            }
        }

        // min
        mModel?.glucoseMin?.let {
            // Same rule as the max row: the min row is written only when glucoseMin is non-null,
            // and a null time falls back to 0.
            it.toFloat().let { gluMin ->
                v.findViewById<TextView>(R.id.textViewMinTime).text = formatHHmm(mModel?.glucoseTimeMin ?: 0)
                v.findViewById<TextView>(R.id.textViewMinValue).text = "${getValueOrDash(mModel?.glucoseMin)}"
            }
        }

    }

    // Null, zero or negative input gives "-". For example, null gives "-", 0f gives "-", and any
    // value above 0 is passed to formatFloat1WithZero.
    private fun getValueOrDash(number: Float?) = number?.let {
                if (it > 0) formatFloat1WithZero(it)
                else "-" }
            ?: "-"

    override fun invalidateContentPhotoView(v: View) {
        // date
        mModel?.dateTime?.let { dateTime ->
            val dateRegTV = v.findViewById<CustomTextView>(R.id.cv_date_photo)
            dateRegTV.text = formatdmmyy(dateTime)
        }
        // уровень в крови
        v.findViewById<CustomTextView>(R.id.tvGlucose)?.apply {
            // The photo shows only the daily average plus the unit, so with no average it reads "-
            // ммоль/л". The safe call skips this step if the layout has no tvGlucose.
            text = "${getValueOrDash(mModel?.glucoseDayAverage)} ммоль/л"
        }
    }
}
