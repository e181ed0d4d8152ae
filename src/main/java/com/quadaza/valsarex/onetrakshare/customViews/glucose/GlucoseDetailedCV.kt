/*
 * Renders one glucose reading from a GlucoseDetailedCVModel. The full view fills the date, value,
 * period and level. The photo view joins value, period and level description into one text. The
 * level selects one of four theme colors, which is applied to both the level label and the value.
 * Nothing beyond the date is written when the model or its level is null.
 */
package com.quadaza.valsarex.onetrakshare.customViews.glucose

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.obletix.glucose.GlucoseLevel
import com.test.i_larin.onetrakutils.formatFloat1WithZero
import com.test.i_larin.onetrakutils.formatdmmyy

class GlucoseDetailedCV
    (context: Context) : BaseView<GlucoseDetailedCVModel>(context) {

    override val photoLayout: Int get() = R.layout.glucose_detailed_cv_photo

    override val layout = R.layout.glucose_detailed_cv

    override fun invalidateContentView(view: View) {
        mModel?.let {
            // top
            it.dateTime?.let { dateTime ->
                val dateRegTV = view.findViewById<CustomTextView>(R.id.cv_date_glucose)
                dateRegTV.text = formatdmmyy(dateTime)
            }

            // Unlike the photo view, a null value here is formatted as 0f rather than shown as a
            // dash.
            view.findViewById<TextView>(R.id.tvGlucoseValue).text = formatFloat1WithZero(it.glucoseValue ?: 0f)

            // A null period is rendered as the string "null" by toString.
            view.findViewById<TextView>(R.id.tvPeriod).text = it.period.toString()

            mModel?.let {
                it.glucoseLevel?.let {
                    view.findViewById<TextView>(R.id.tvLevelGlucose).text = it.description
                    // The when covers LOW, HIGH, VERY_HIGH and NORMAL, and each maps to its own
                    // theme attribute resolved through getColor.
                    val textColor = when (it) {
                        GlucoseLevel.LOW -> {
                            getColor(R.attr.glucoseLowTextColor)
                        }
                        GlucoseLevel.HIGH -> {
                            getColor(R.attr.glucoseHighTextColor)
                        }
                        GlucoseLevel.VERY_HIGH -> {
                            getColor(R.attr.glucoseVeryHighTextColor)
                        }
                        GlucoseLevel.NORMAL -> getColor(R.attr.glucoseNormalTextColor)
                    }
                    view.findViewById<TextView>(R.id.tvLevelGlucose).setTextColor(textColor)
                    view.findViewById<TextView>(R.id.tvGlucoseValue).setTextColor(textColor)
                }
            }


        }

    }

    override fun invalidateContentPhotoView(view: View) {
        // date
        mModel?.dateTime?.let { dateTime ->
            val dateRegTV = view.findViewById<CustomTextView>(R.id.cv_date_photo)
            dateRegTV.text = formatdmmyy(dateTime)
        }
        // уровень в крови
        mModel?.apply m@{
            glucoseLevel?.let {
                view.findViewById<CustomTextView>(R.id.tvGlucose)?.apply {
                    // The photo text is set only when glucoseLevel is non-null. A null period
                    // appears as "null" inside the parentheses.
                    text = "${getValueOrDash(glucoseValue)} ммоль/л" +
                    "\n(${period}) - ${it.description}"
                }
            }
        }
    }

    // Applies the same dash rule as in GlucoseCV: a null or non-positive value becomes "-".
    private fun getValueOrDash(number: Float?) = number?.let {
        if (it > 0) formatFloat1WithZero(it)
        else "-"
    }
            ?: "-"
}
