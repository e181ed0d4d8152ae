/*
 * Fills the weight variant of the my_trak card from MyTrakWeightCVModel, once for the on-screen
 * layout and once for the photo layout that BaseView chooses between. Both methods read mModel
 * only when it is set. They show the date, the weight, and the consumed and burned calories, using
 * the same formatters, so the two cards stay consistent.
 */
package com.quadaza.valsarex.onetrakshare.customViews.my_trak

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatFloat2WithComma
import com.test.i_larin.onetrakutils.formatdmmyy
import com.test.i_larin.onetrakutils.numberFormat
import com.test.i_larin.onetrakutils.round

class MyTrakWeightCV(context: Context) : BaseView<MyTrakWeightCVModel>(context) {

    override val photoLayout: Int get() {
        return R.layout.my_trak_weight_cv_photo
    }

    override val layout: Int get() {
        return R.layout.my_trak_weight_cv
    }

    override fun invalidateContentView(v: View) {
        mModel?.let {
            v.findViewById<TextView>(R.id.cv_date).text =
                    formatdmmyy(it.time)

            // The weight keeps two decimals with the formatter's comma style, unlike the integer
            // calorie values beside it.
            v.findViewById<TextView>(R.id.textViewBaceValue).text = formatFloat2WithComma(it.weight)

            // Calories are rounded first and then passed through numberFormat; toString turns its
            // result into the label text.
            v.findViewById<TextView>(R.id.textViewLeftValue).text = numberFormat(it.consCalories.round()).toString()

            v.findViewById<TextView>(R.id.textViewRightValue).text = numberFormat(it.burnCalories.round()).toString()
        }
    }

    /**
     * Matches invalidateContentView, but appends кг and ккал unit suffixes because the photo
     * layout has no separate unit labels.
     */
    override fun invalidateContentPhotoView(v: View) {
        mModel?.let {
            v.findViewById<CustomTextView>(R.id.cv_date_photo).text =
                    formatdmmyy(it.time)

            v.findViewById<CustomTextView>(R.id.tVCurTextWeight).text =
                    "${formatFloat2WithComma(it.weight)} кг"

            v.findViewById<CustomTextView>(R.id.tVCurTextConCal).text =
                    "${numberFormat(it.consCalories.round())} ккал"

            v.findViewById<CustomTextView>(R.id.tVCurTextBurnCal).text =
                    "${numberFormat(it.burnCalories.round())} ккал"
        }
    }

}
