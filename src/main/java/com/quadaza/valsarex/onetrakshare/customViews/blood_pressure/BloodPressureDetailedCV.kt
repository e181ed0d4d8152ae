/*
 * Renders a BloodPressureDetailedCVModel into the detailed blood-pressure layouts; BaseView
 * inflates the layout and then calls one of the two fill methods. The normal view shows the date,
 * the line view, the pressure value, the sys and dia values, and their descriptions. The photo
 * view shows the date, a "sys/dia" line and, only when pressure is set, the heart icon and its
 * value.
 */
package com.quadaza.valsarex.onetrakshare.customViews.blood_pressure

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.views.BloodPressureLineView
import com.test.i_larin.onetrakutils.formatdmmyy

class BloodPressureDetailedCV(context: Context) : BaseView<BloodPressureDetailedCVModel>(context) {

    override val photoLayout: Int
        get() = R.layout.blood_pressure_detailed_cv_photo

    override val layout: Int
        get() = R.layout.blood_pressure_detailed_cv

    override fun invalidateContentView(view: View) {
        //set text
        mModel?.date?.let { date ->
            with(view.findViewById(R.id.cv_date) as CustomTextView) {
                // Without a date, the text view keeps whatever text the layout declared.
                text = formatdmmyy(date)
            }
        }
        (view.findViewById(R.id.bpLineView) as BloodPressureLineView).setPressure(mModel?.sys ?: 0)

        // When pressure is null, the elvis branch writes "--" instead, so the field never shows a
        // stale value.
        mModel?.pressure?.let { date ->
            with(view.findViewById(R.id.tvValuePresure) as CustomTextView) {
                text = mModel?.pressure.toString()
            }
        } ?: let {
            with(view.findViewById(R.id.tvValuePresure) as CustomTextView) {
                text = "--"
            }
        }
        (view.findViewById(R.id.tvValueDia) as CustomTextView).text = mModel?.dia.toString()
        (view.findViewById(R.id.tvValueSys) as CustomTextView).text = mModel?.sys.toString()
        (view.findViewById(R.id.tVDescriptionDia3) as CustomTextView).text = mModel?.diaDescription
        (view.findViewById(R.id.tVDescriptionSys3) as CustomTextView).text = mModel?.sysDescription
    }

    override fun invalidateContentPhotoView(v: View) {
        mModel?.date?.let { date ->
            with(v.findViewById(R.id.cv_date_photo) as CustomTextView) {
                text = formatdmmyy(date)
            }
        }
        (v.findViewById(R.id.tvPreassure) as CustomTextView).text = "${mModel?.sys}/${mModel?.dia}"
        // The heart icon is made visible only here, so with a null pressure it keeps the
        // visibility set in the photo layout.
        mModel?.pressure?.let {
            with(v.findViewById(R.id.iVHeart) as ImageView) {
                visibility = View.VISIBLE
            }
            with(v.findViewById(R.id.tVHeartRatePhoto) as CustomTextView) {
                text = it.toString()
            }
        }
    }
}
