/*
 * Fills the weight card's two layouts from the current WeightCVModel. invalidateContentView writes
 * the date, weight, goal, remainder, BMR and BMI text plus the BMI line, and
 * invalidateContentPhotoView writes a shorter date, weight and goal set for the photo layout. Both
 * read mModel, so they change nothing until a model is set.
 */
package com.quadaza.valsarex.onetrakshare.customViews.weight

import android.content.Context
import android.view.View
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.quadaza.valsarex.onetrakshare.customViews.weight.views.BmiView
import com.test.i_larin.onetrakutils.formatdmmyy

class WeightCV (context: Context) : BaseView<WeightCVModel>(context) {
    override val photoLayout: Int get() = R.layout.weght_cv_photo
    override val layout: Int get() = R.layout.weght_cv

    override fun invalidateContentView(v: View) {
        // Every model field except bmiString and bmi is non-null, so these let blocks are skipped
        // only when mModel itself is null.
        mModel?.date?.let {
            val text = "${formatdmmyy(it)}"
            v.findViewById<CustomTextView>(R.id.cv_date).text = text
        }
        mModel?.weightString?.let {
            v.findViewById<CustomTextView>(R.id.textViewWeight).text = it
        }

        mModel?.weightString?.let {
            v.findViewById<CustomTextView>(R.id.textViewWeight).text = it
        }

        mModel?.goalsString?.let {
            v.findViewById<CustomTextView>(R.id.textViewGolsValue2).text = it
        }

        mModel?.remainderGoals?.let {
            v.findViewById<CustomTextView>(R.id.textViewOstatokValue2).text = it
        }

        mModel?.bmrString?.let {
            v.findViewById<CustomTextView>(R.id.textViewBMRValue).text = it
        }

        mModel?.bmiString?.let {
            v.findViewById<CustomTextView>(R.id.textViewIMTValue3).text = it
        }

        // A null bmi hides the BMI line; otherwise the line gets the light text color, shows its
        // marker circle and is positioned by the value.
        if (mModel?.bmi != null) {
            v.findViewById<BmiView>(R.id.weight_main_frg_bmi_line).setTextColor(getColor(R.attr.LightRegularTextColor))
            v.findViewById<BmiView>(R.id.weight_main_frg_bmi_line).setBmiCircleVisible(true)
            v.findViewById<BmiView>(R.id.weight_main_frg_bmi_line).setBmi(mModel!!.bmi!!)
        } else {
            v.findViewById<BmiView>(R.id.weight_main_frg_bmi_line).visibility = View.GONE
        }
    }

    override fun invalidateContentPhotoView(v: View) {
        mModel?.date?.let {
            val text = "${formatdmmyy(it)}"
            v.findViewById<CustomTextView>(R.id.cv_date_weight_photo).text = text
        }
        mModel?.weightString?.let {
            // The photo layout appends a fixed unit suffix to the weight, and below, the goal gets
            // a fixed label prefix.
            val text = "$it кг"
            v.findViewById<CustomTextView>(R.id.tVCurTextWeight2).text = text
        }

        mModel?.goalsString?.let {
            val text = "Цель $it"
            v.findViewById<CustomTextView>(R.id.tVCurTextWeightGoals).text = text
        }
    }
}
