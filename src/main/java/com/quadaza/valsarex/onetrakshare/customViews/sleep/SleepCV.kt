/*
 * Fills two sleep summary layouts from a SleepCVModel: a detailed card and a compact photo card.
 * Each invalidate method returns without changes while mModel is null. The detailed card shows the
 * date and total duration. It shows up to three sleep periods in a cascade. It shows four
 * percentages and a three-segment bar of deep, light and active sleep.
 */
package com.quadaza.valsarex.onetrakshare.customViews.sleep

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.view.View
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.obletix.progressBars.ColouredProgressBar
import com.test.i_larin.onetrakutils.formatdmmyy
import java.text.DecimalFormat

class SleepCV(context: Context) : BaseView<SleepCVModel>(context) {

    override val photoLayout: Int get() = R.layout.sleep_cv_photo

    override val layout: Int get() = R.layout.sleep_cv

    @SuppressLint("SetTextI18n")
    override fun invalidateContentView(v: View) {
        mModel?.apply {
            v.findViewById<CustomTextView>(R.id.sleep_cv_date).text = formatdmmyy(date)
            v.findViewById<CustomTextView>(R.id.sleep_cv_total_duration).text = mModel!!.sleepDuration
            // Hides all optional period rows before showing any. A rebind with fewer periods would
            // otherwise leave earlier rows visible.
            v.findViewById<CustomTextView>(R.id.sleep_cv_start_end_time1).visibility = View.GONE
            v.findViewById<Group>(R.id.sleep_cv_group1).visibility = View.GONE
            v.findViewById<Group>(R.id.sleep_cv_group2).visibility = View.GONE
            if (mModel!!.sleepPeriod1.isNotEmpty()) {
                v.findViewById<CustomTextView>(R.id.sleep_cv_start_end_time1).visibility = View.VISIBLE
                v.findViewById<CustomTextView>(R.id.sleep_cv_start_end_time1).text = mModel!!.sleepPeriod1
                // Period 2 is checked only when period 1 is non-empty, and period 3 only when
                // period 2 is. With periods "a", "", "c", only "a" is shown.
                if (mModel!!.sleepPeriod2.isNotEmpty()) {
                    v.findViewById<Group>(R.id.sleep_cv_group1).visibility = View.VISIBLE
                    v.findViewById<CustomTextView>(R.id.sleep_cv_start_end_time2).text = mModel!!.sleepPeriod2
                    if (mModel!!.sleepPeriod3.isNotEmpty()) {
                        v.findViewById<Group>(R.id.sleep_cv_group2).visibility = View.VISIBLE
                        v.findViewById<CustomTextView>(R.id.sleep_cv_start_end_time3).text = mModel!!.sleepPeriod3
                    }
                }
            }
            // Shows each value with at most one decimal place and a percent sign; 87.26f becomes
            // "87.3%" and 80f becomes "80%".
            v.findViewById<CustomTextView>(R.id.sleep_cv_quality_value).text = mModel?.sleepQuality?.getFormattedPercentage()
            v.findViewById<CustomTextView>(R.id.sleep_cv_deep_value).text = mModel?.deepSleep?.getFormattedPercentage()
            v.findViewById<CustomTextView>(R.id.sleep_cv_light_value).text = mModel?.lightSleep?.getFormattedPercentage()
            v.findViewById<CustomTextView>(R.id.sleep_cv_activity_value).text = mModel?.activitySleep?.getFormattedPercentage()

            // The colour order must match the value order in setValues below. Each value takes the
            // colour at the same index: deep, light, then active.
            v.findViewById<ColouredProgressBar>(R.id.sleep_cv_progress_bar).setColors(
                    intArrayOf(
                            ContextCompat.getColor(v.context, R.color.sleep_deep),
                            ContextCompat.getColor(v.context, R.color.sleep_light),
                            ContextCompat.getColor(v.context, R.color.sleep_active)
                    )
            )
            v.findViewById<ColouredProgressBar>(R.id.sleep_cv_progress_bar).setValues(
                    floatArrayOf(mModel?.deepSleep!!, mModel?.lightSleep!!, mModel?.activitySleep!!)
            )

        }
    }

    /**
     * Fills the compact photo layout with the date, the duration string and the quality percentage
     * after a fixed Russian label.
     */
    override fun invalidateContentPhotoView(view: View) {
        mModel?.apply {
            view.findViewById<CustomTextView>(R.id.sleep_cv_photo_date).text = formatdmmyy(date)
            view.findViewById<CustomTextView>(R.id.sleep_cv_photo_value).text = sleepDuration.toString()
            view.findViewById<CustomTextView>(R.id.sleep_cv_photo_value2).text = "Эффективность сна ${sleepQuality.getFormattedPercentage()}"
        }
    }

    private fun Float.getFormattedPercentage(): String {
        // A new DecimalFormat is built on each call. It uses the default locale's decimal
        // separator, so the output can read "87,3%".
        return DecimalFormat("#.#").format(this) + "%"
    }
}
