/*
 * Fills a heart-rate summary card from a PulseCVModel, in either a compact photo layout or a full
 * layout. The class supplies the two layout resources and one fill method for each. Both fill
 * methods read mModel and leave the views unchanged when it is null. The full view writes values
 * into repeated included groups, which share child IDs. It also passes six float shares to a
 * horizontal progress widget.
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

class PulseCV : BaseView<PulseCVModel> {

    /**
     * Only the Context constructor is declared, so this view is created in code rather than
     * inflated from an XML tag with attributes.
     */
    constructor(context: Context) : super(context)

    /**
     * This is the layout resource that invalidateContentPhotoView expects: it must contain
     * cv_date_photo and tvPulse.
     */
    override val photoLayout: Int get() {
        return R.layout.pulse_cv_photo
    }

    /**
     * This is the layout resource that invalidateContentView expects: it must contain cv_date, the
     * nine groups and progressHorizontalWidgetPulse.
     */
    override val layout: Int get() {
        return R.layout.pulse_cv
    }

    /**
     * Writes the date and a single summary line into the compact layout.
     */
    override fun invalidateContentPhotoView(v: View) {
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null for
        // the block below.
        val mModel: PulseCVModel? = this.mModel
        if (mModel != null) {
            v.findViewById<CustomTextView>(R.id.cv_date_photo).setText(formatdmmyy(mModel.date))
            // The labels are hard-coded and separated by three spaces. For example, max "150", min
            // "60" and avg "95" give "Макс. 150   Мин. 60   Средн. 95 ", with a trailing space.
            v.findViewById<CustomTextView>(R.id.tvPulse).text = "Макс. " + mModel.maxPulse + "   " +
                    "Мин. " + mModel.minPulse + "   " +
                    "Средн. " + mModel.avgPulse + " "
        }
    }

    /**
     * Fills the full layout: the date, three pulse groups, six zone groups and the progress bar,
     * all from the same model.
     */
    override fun invalidateContentView(v: View) {
        // The outer block is labelled so that this@mModel still refers to the model inside the
        // inner run blocks, where this is the group view.
        mModel?.run mModel@ {
            mModel?.run {
                v.findViewById<CustomTextView>(R.id.cv_date).setText(formatdmmyy(this.date))
            }
            // Each group is an included layout, so its child views are looked up inside the group
            v.findViewById<View>(R.id.groupMaxPulse).run {
                findViewById<TextView>(R.id.textViewTitlePulse).setText("Макс. ЧСС")
                findViewById<TextView>(R.id.textViewDess).setText("уд./мин")
                findViewById<TextView>(R.id.textViewValuePulse).setText("${this@mModel.maxPulse}")
                findViewById<TextView>(R.id.textViewTimePulse).setText("${this@mModel.maxPulseTime}")
            }
            v.findViewById<View>(R.id.groupMinPulse).run {
                findViewById<TextView>(R.id.textViewTitlePulse).setText("Мин. ЧСС")
                findViewById<TextView>(R.id.textViewDess).setText("уд./мин")
                findViewById<TextView>(R.id.textViewValuePulse).setText("${this@mModel.minPulse}")
                findViewById<TextView>(R.id.textViewTimePulse).setText("${this@mModel.minPulseTime}")
            }
            // Only the title, unit and value are set for the average group, so its
            // textViewTimePulse keeps whatever text the layout gives it.
            v.findViewById<View>(R.id.groupAvgPulse).run {
                findViewById<TextView>(R.id.textViewTitlePulse).setText("Средн. ЧСС")
                findViewById<TextView>(R.id.textViewDess).setText("уд./мин")
                findViewById<TextView>(R.id.textViewValuePulse).setText("${this@mModel.avgPulse}")
            }

            // The six zone groups share the child IDs textViewTitle, textViewTime and
            // textViewPercent. Each gets a label, its time text, its percent string and its own
            // color resource for the percent.
            v.findViewById<View>(R.id.groupPeace).run {
                findViewById<TextView>(R.id.textViewTitle).setText("Покой")
                findViewById<TextView>(R.id.textViewTime).setText("${this@mModel.pulseRestTimeText}")
                findViewById<TextView>(R.id.textViewPercent).setText("${this@mModel.pulseRestPercent}")
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.water)
            }
            v.findViewById<View>(R.id.groupMidl).run {
                findViewById<TextView>(R.id.textViewTitle).setText("Легкая")
                findViewById<TextView>(R.id.textViewTime).setText("${this@mModel.pulseMediumTimeText}")
                findViewById<TextView>(R.id.textViewPercent).setText("${this@mModel.pulseMediumPercent}")
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.km2)
            }
            v.findViewById<View>(R.id.groupFat).run {
                findViewById<TextView>(R.id.textViewTitle).setText("Жиросжигание")
                findViewById<TextView>(R.id.textViewTime).setText("${this@mModel.pulseFatBurningTimeText}")
                findViewById<TextView>(R.id.textViewPercent).setText("${this@mModel.pulseFatBurningPercent}")
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.new_burn2)
            }
            v.findViewById<View>(R.id.groupAerobic).run {
                findViewById<TextView>(R.id.textViewTitle).setText("Аэробная")
                findViewById<TextView>(R.id.textViewTime).setText("${this@mModel.pulseAerobicTimeText}")
                findViewById<TextView>(R.id.textViewPercent).setText("${this@mModel.pulseAerobicPercent}")
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.new_balance)
            }
            v.findViewById<View>(R.id.groupAnaerobic).run {
                findViewById<TextView>(R.id.textViewTitle).setText("Анаэробная")
                findViewById<TextView>(R.id.textViewTime).setText("${this@mModel.pulseAnaerobicTimeText}")
                findViewById<TextView>(R.id.textViewPercent).setText("${this@mModel.pulseAnaerobicPercent}")
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.pulse1)
            }
            v.findViewById<View>(R.id.groupMax).run {
                findViewById<TextView>(R.id.textViewTitle).setText("Максимальная")
                findViewById<TextView>(R.id.textViewTime).setText("${this@mModel.pulseMaxTimeText}")
                findViewById<TextView>(R.id.textViewPercent).setText("${this@mModel.pulseMaxPercent}")
                findViewById<TextView>(R.id.textViewPercent).textColor = ContextCompat.getColor(context, R.color.hrm_max)
            }
            // The bar takes the float values, not the percent strings shown above, so the two can
            // differ if the model is filled inconsistently. The segments are set in the same
            // rest-to-max order as the groups.
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValuePeace(this@mModel.pulseRestPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueMild(this@mModel.pulseMediumPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueFat(this@mModel.pulseFatBurningPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueAerobic(this@mModel.pulseAerobicPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueAnaerobic(this@mModel.pulseAnaerobicPercentValue)
            v.findViewById<ProgressHorizontalWidgetPulse>(R.id.progressHorizontalWidgetPulse).setValueMax(this@mModel.pulseMaxPercentValue)
        }
    }
}
