/*
 * Renders one pulse-training record from the inherited mModel onto two layouts: a detailed card
 * and a compact photo overlay. The layout and photoLayout getters supply the resource ids, and
 * invalidateContentView and invalidateContentPhotoView fill the matching views from the same
 * model. Both fill methods do nothing while mModel is null, so a model must be set before they can
 * show data. The card lists six heart-rate zones, each with a title, a time text and a coloured
 * percent text, and also passes their numeric shares to a horizontal progress widget.
 */
package com.quadaza.valsarex.onetrakshare.customViews.pulse

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.obletix.pulse.widgets.ProgressHorizontalWidgetPulse
import com.test.i_larin.onetrakutils.formatdmmyy

import org.jetbrains.anko.textColor

/**
 * Typed on PulseTrainingCVModel, so mModel exposes the zone fields read below.
 */
class PulseTrainingCV(context: Context) : BaseView<PulseTrainingCVModel>(context) {

    /**
     * Layout resource for the compact photo variant, filled by invalidateContentPhotoView.
     */
    override val photoLayout: Int get() {
        return R.layout.pulse_training_cv_photo
    }

    /**
     * Layout resource for the full card, filled by invalidateContentView.
     */
    override val layout: Int get() {
        return R.layout.pulse_training_cv
    }

    /**
     * Fills the full card from mModel. The view v must contain every id looked up here; a missing
     * id makes findViewById return null, and the text assignment then throws.
     */
    override fun invalidateContentView(v: View) {
        mModel?.let { pulseTraining ->
            mModel?.let {
                // The Long date is turned into display text by formatdmmyy, so the model default
                // of 0 is still formatted rather than hidden.
                val date = it.date
                v.findViewById<TextView>(R.id.cv_date).text = formatdmmyy(date)
            }

            v.findViewById<TextView>(R.id.textViewTimeEx).text = pulseTraining.intervalText
            // Max and average pulse are whole Long values, shown with a beats-per-minute unit
            // appended as a literal suffix.
            v.findViewById<TextView>(R.id.textViewMaxPulse).text = pulseTraining.maxPulse.toString() + " уд./мин"
            v.findViewById<TextView>(R.id.textViewAvgPulse).text = pulseTraining.avgPulse.toString() + " уд./мин"
            v.findViewById<TextView>(R.id.textViewTitleBase).text = pulseTraining.title

            // Each zone group has the same child ids (textViewTitle, textViewTime,
            // textViewPercent). The lookups therefore run on the group itself through with, so
            // they reach that group's own children rather than the first match in v.
            val groupPeace = v.findViewById<View>(R.id.groupPeace)
            with(groupPeace) {
                findViewById<TextView>(R.id.textViewTitle).text = "Покой"
                findViewById<TextView>(R.id.textViewTime).text = pulseTraining.pulseRestTimeText
                findViewById<TextView>(R.id.textViewPercent).text = pulseTraining.pulseRestPercent
                // The percent text colour marks the zone, and each group uses its own colour
                // resource.
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.water)
            }

            // Same pattern as the rest group; only the label, the model fields and the colour
            // change.
            val groupMidl = v.findViewById<View>(R.id.groupMidl)
            with(groupMidl) {
                findViewById<TextView>(R.id.textViewTitle).text = "Легкая"
                findViewById<TextView>(R.id.textViewTime).text = pulseTraining.pulseMediumTimeText
                findViewById<TextView>(R.id.textViewPercent).text = pulseTraining.pulseMediumPercent
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.km2)
            }

            val groupFat = v.findViewById<View>(R.id.groupFat)
            with(groupFat) {
                findViewById<TextView>(R.id.textViewTitle).text = "Жиросжигание"
                findViewById<TextView>(R.id.textViewTime).text = pulseTraining.pulseFatBurningTimeText
                findViewById<TextView>(R.id.textViewPercent).text = pulseTraining.pulseFatBurningPercent
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.new_burn2)
            }

            val groupAerobic = v.findViewById<View>(R.id.groupAerobic)
            with(groupAerobic) {
                findViewById<TextView>(R.id.textViewTitle).text = "Аэробная"
                findViewById<TextView>(R.id.textViewTime).text = pulseTraining.pulseAerobicTimeText
                findViewById<TextView>(R.id.textViewPercent).text = pulseTraining.pulseAerobicPercent
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.new_balance)
            }

            val groupAnaerobic = v.findViewById<View>(R.id.groupAnaerobic)
            with(groupAnaerobic) {
                findViewById<TextView>(R.id.textViewTitle).text = "Анаэробная"
                findViewById<TextView>(R.id.textViewTime).text = pulseTraining.pulseAnaerobicTimeText
                findViewById<TextView>(R.id.textViewPercent).text = pulseTraining.pulseAnaerobicPercent
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.pulse1)
            }

            val groupMax = v.findViewById<View>(R.id.groupMax)
            with(groupMax) {
                findViewById<TextView>(R.id.textViewTitle).text = "Максимальная"
                findViewById<TextView>(R.id.textViewTime).text = pulseTraining.pulseMaxTimeText
                findViewById<TextView>(R.id.textViewPercent).text = pulseTraining.pulseMaxPercent
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.hrm_max)
            }

            // The widget receives the Float shares, while the TextViews above show the
            // preformatted String percents. The model sets the two separately, so they agree only
            // if the code that fills the model keeps them in step. The widget is looked up again
            // for each of the six setters.
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValuePeace(
                    pulseTraining.pulseRestPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueMild(
                    pulseTraining.pulseMediumPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueFat(
                    pulseTraining.pulseFatBurningPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueAerobic(
                    pulseTraining.pulseAerobicPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueAnaerobic(
                    pulseTraining.pulseAnaerobicPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueMax(
                    pulseTraining.pulseMaxPercentValue)

        }
    }

    /**
     * Fills the compact photo layout with the date and a single line combining max and average
     * pulse. For example, maxPulse 172 and avgPulse 131 give "Макс. 172   Средн. 131 ", including
     * the trailing space.
     */
    override fun invalidateContentPhotoView(v: View) {
        mModel?.let { pulseTraining ->
            v.findViewById<CustomTextView>(R.id.cv_date_photo).text = formatdmmyy(pulseTraining.date)
            v.findViewById<CustomTextView>(R.id.tvPulse).text =
                    "Макс. " + pulseTraining.maxPulse.toString() + "   Средн. " + pulseTraining.avgPulse.toString() + " "
        }
    }



}
