/*
 * Renders a blood-pressure summary card from the BloodPressureCVModel held in mModel, in two
 * forms: a full view with eight labelled rows and a compact photo view with the date and daily
 * average. Both render methods read mModel afresh and pass each numeric field through round() and
 * then getValueOrDash or getValueOrNull. Missing or non-positive readings therefore show as a
 * dash, or leave the heart-rate parts hidden. Each row is a group whose children share the same
 * ids, so every lookup goes through its group to reach that row's own copy.
 */
package com.quadaza.valsarex.onetrakshare.customViews.blood_pressure

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatHHmm
import com.test.i_larin.onetrakutils.formatFloat1
import com.test.i_larin.onetrakutils.formatdmmyy

class BloodPressureCV(context: Context) : BaseView<BloodPressureCVModel>(context) {

    /**
     * Counterpart of layout; the view handed to invalidateContentPhotoView is searched for
     * cv_date_photo, tvPreassure, iVHeart and tVHeartRatePhoto.
     */
    override val photoLayout: Int get() {
        return R.layout.blood_pressure_cv_photo
    }

    override val layout: Int get() = R.layout.blood_pressure_cv

    override fun invalidateContentView(v: View) {
        // The date is written only when dateTime is non-null; otherwise the text view keeps
        // whatever it already held.
        mModel?.dateTime?.let { mModel?.run{
            v.findViewById<CustomTextView>(R.id.cv_date_bp).text = formatdmmyy(it)
        } }
        // Systolic and diastolic are dashed independently, so sys 121.6 with dia null gives
        // "122/-".
        v.findViewById<View>(R.id.groupAvgAll).let {group ->
            group.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.bp_24_icon))
            group.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Ср. за сутки"
            group.findViewById<CustomTextView>(R.id.tVValue).text = "${getValueOrDash(mModel?.pressureAverageSys?.round() )}" +
                    "/" +
                    getValueOrDash(mModel?.pressureAverageDia?.round())
            val avgHeart = getValueOrNull( mModel?.hartRateAverage?.round() )
            // The heart icon and rate are made visible only for a positive rounded rate; this
            // method never sets them hidden, so with no rate they keep the visibility they already
            // have.
            if (avgHeart != null){
                group.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                group.findViewById<CustomTextView>(R.id.tVHeartRate).setText(avgHeart)
            }
        }



        v.findViewById<View>(R.id.groupAvgDay).let {group ->
            group.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.bp_day_icon))
            group.findViewById<CustomTextView>(R.id.tVValue).text = getValueOrDash(mModel?.pressureDayAverageSys?.round()) +
                    "/" +
                    getValueOrDash(mModel?.pressureDayAverageDia?.round())
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Ср. за день"
            group.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE

            // Same rule as the daily row, but the rate is rounded and checked here, then computed
            // again for the text.
            if (getValueOrNull( mModel?.hartRateDayAverage?.round() ) != null){
                group.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                group.findViewById<CustomTextView>(R.id.tVHeartRate).setText( getValueOrNull( mModel?.hartRateDayAverage?.round() ) )
            }
        }
        v.findViewById<View>(R.id.groupAvgNight).let {group ->
            group.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.bp_night_icon))
            group.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE
            group.findViewById<CustomTextView>(R.id.tVValue).text = getValueOrDash(mModel?.pressureNightAverageSys?.round()) +
                    "/" +
                    getValueOrDash(mModel?.pressureNightAverageDia?.round())
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Ср. за ночь"

            if (getValueOrNull( mModel?.hartRateNightAverage?.round() ) != null){
                group.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                group.findViewById<CustomTextView>(R.id.tVHeartRate).setText( getValueOrNull( mModel?.hartRateNightAverage?.round() ) )
            }
        }

        v.findViewById<View>(R.id.groupIndex).let { group ->
            val value:String
            // If either index is below zero, the whole row becomes "-/-"; a null index counts as 0
            // and is formatted rather than dashed. Diastolic is written first here, the reverse of
            // the pressure rows.
            if ((mModel?.dayIndexDia ?: 0F) < 0 || (mModel?.dayIndexSys ?: 0F) < 0) {
                value = "-/-"
            }
            else { value = "${formatFloat1( mModel?.dayIndexDia ?: 0F)}" +
                    "/" +
                    "${formatFloat1( mModel?.dayIndexSys ?: 0F)}" }
            group.findViewById<CustomTextView>(R.id.tVValue).text = value
            group.findViewById<ImageView>(R.id.iV).setImageResource(getRes(R.attr.bp_index_icon))
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Сут. индекс"
            group.findViewById<ImageView>(R.id.iV).visibility = View.VISIBLE
        }


        v.findViewById<View>(R.id.groupMaxSys).let {group ->
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Сист"
            group.findViewById<CustomTextView>(R.id.tVValue).text = getValueOrDash( mModel?.pressureMaxSys?.round())
            // Max rows gate on the pressure itself. With a positive maximum, the time and heart
            // rate are shown. A missing time falls back to formatHHmm(0), and a missing heart rate
            // to a dash.
            if (getValueOrNull(mModel?.pressureMaxSys?.round()) != null){
                group.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                group.findViewById<CustomTextView>(R.id.tVTime).text =  formatHHmm(mModel?.timeHartRateSysMax ?: 0)
                group.findViewById<CustomTextView>(R.id.tVHeartRate).text = getValueOrDash( mModel?.hartRateSysMax?.round())
            }
        }

        v.findViewById<View>(R.id.groupMaxDia).let {group ->
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Диас"
            group.findViewById<CustomTextView>(R.id.tVValue).text = getValueOrDash( mModel?.pressureMaxDia?.round())
            if (getValueOrNull(mModel?.pressureMaxDia?.round()) != null){
                group.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                group.findViewById<CustomTextView>(R.id.tVTime).text =  formatHHmm(mModel?.timeHartRateDiaMax ?: 0)
                group.findViewById<CustomTextView>(R.id.tVHeartRate).text = getValueOrDash( mModel?.hartRateDiaMax?.round())
            }
        }

        v.findViewById<View>(R.id.groupMinSys).let {group ->
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Сист."
            group.findViewById<CustomTextView>(R.id.tVValue).text = getValueOrDash( mModel?.pressureMinSys?.round())
            // Min rows gate on the heart rate at the minimum instead of on the pressure. The time
            // is set only when it is non-null, so a previously written time is left in place
            // otherwise.
            if (getValueOrNull( mModel?.hartRateSysMin?.round()) != null){
                group.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                group.findViewById<CustomTextView>(R.id.tVHeartRate).text = getValueOrDash( mModel?.hartRateSysMin?.round())
                mModel?.timeHartRateSysMin?.let { val s = formatHHmm(it)
                    group.findViewById<CustomTextView>(R.id.tVTime).text =  s
                    // Each formatted time is logged at error level under the formatHHmm tag.
                    Log.e("formatHHmm","timeHartRateSysMin"+s)
                }
            }
        }

        v.findViewById<View>(R.id.groupMinDia).let {group ->
            group.findViewById<CustomTextView>(R.id.tVTitle).text = "Диас."
            group.findViewById<CustomTextView>(R.id.tVValue).text = getValueOrDash( mModel?.pressureMinDia?.round())
            // Same gating as the systolic minimum row, using the diastolic fields.
            if (getValueOrNull( mModel?.hartRateDiaMin?.round()) != null){
                group.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                group.findViewById<CustomTextView>(R.id.tVHeartRate).text = getValueOrDash( mModel?.hartRateDiaMin?.round())
                mModel?.timeHartRateDiaMin?.let { val s = formatHHmm(it)
                    Log.e("formatHHmm","timeHartRateDiaMax"+s)
                    group.findViewById<CustomTextView>(R.id.tVTime).text =  s }
            }
        }
    }

    override fun invalidateContentPhotoView(v: View) {
        mModel?.dateTime?.let { mModel?.run{
            v.findViewById<CustomTextView>(R.id.cv_date_photo).text = formatdmmyy(it)
        } }

        // Shows the same daily-average pair as the full view's first row. The heart icon and rate
        // appear only for a positive rounded average.
        v.findViewById<CustomTextView>(R.id.tvPreassure).let { it.text = "${ getValueOrDash( mModel?.pressureAverageSys?.round() ) }" +
                "/" +
                getValueOrDash( mModel?.pressureAverageDia?.round())
            getValueOrNull( mModel?.hartRateAverage?.round() )?.let { heart ->
                v.findViewById<ImageView>(R.id.iVHeart).visibility = View.VISIBLE
                v.findViewById<CustomTextView>(R.id.tVHeartRatePhoto).setText(heart)}
        }

    }



    /**
     * Rejects null, zero, negatives and Int.MAX_VALUE, the value Math.round yields for very large
     * or positive-infinite floats. For example, 0 gives "-" and 118 gives "118".
     */
    private fun getValueOrDash(number: Int?): String {
        return if (number != null && number > 0 && Int.MAX_VALUE != number) number.toString() else "-"
    }

    /**
     * Math.round rounds half up, so 119.5 becomes 120 and -0.5 becomes 0. NaN becomes 0, which
     * both helpers then treat as missing.
     */
    fun Float.round(): Int = Math.round(this)

    /**
     * Unlike getValueOrDash, this does not reject Int.MAX_VALUE. Callers use the null result to
     * decide whether heart-rate and time views are shown.
     */
    private fun getValueOrNull(number: Int?): String? {
        return if (number != null && number > 0) number.toString() else null
    }

    // Lets Int and Float model values share the same ?.round() call form
    fun Int.round(): Int = this
}
