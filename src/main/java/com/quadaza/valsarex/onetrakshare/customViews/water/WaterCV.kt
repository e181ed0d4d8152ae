/*
 * Fills a water card from a WaterCVModel. It shows the current and goal text, then picks a star
 * and a message by comparing the integer amounts. The photo variant shows only the date and the
 * current amount with a fixed unit suffix.
 */
package com.quadaza.valsarex.onetrakshare.customViews.water

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatdmmyy

class WaterCV(context: Context) : BaseView<WaterCVModel>(context) {
    override val photoLayout: Int = R.layout.water_cv_photo
    override val layout: Int = R.layout.water_cv


    override fun invalidateContentView(v: View) {

            mModel?.date?.let { v.findViewById<CustomTextView>(R.id.cv_date_water).text = formatdmmyy(it) }
            v.findViewById<CustomTextView>(R.id.tvCurrentWater).text = mModel?.currentWaterStr ?: ""
            v.findViewById<CustomTextView>(R.id.tVTargetWater).text = mModel?.goalsWaterStr ?: "-"
            // Integer division reaches 1 only once the goal is met: 1500/2000 gives 0, but
            // 2000/2000 gives 1. A goal of zero or below is replaced by 1, so any positive current
            // amount then counts as met, and a null model gives 0.
            val goalResult = (mModel?.currentWater ?: 0) / (mModel?.goalsWater?.takeIf { it > 0 }
                    ?: 1)
            if (goalResult >= 1) {
                v.findViewById<ImageView>(R.id.imageViewStar).visibility = View.VISIBLE
                v.findViewById<CustomTextView>(R.id.textViewDescription).text = "Дневная норма выполнена,\nтак держать!"
            } else {
                v.findViewById<ImageView>(R.id.imageViewStar).visibility = View.GONE
                v.findViewById<CustomTextView>(R.id.textViewDescription).text = "Пейте воду чаще,\nчтобы хорошо себя чувствовать!"
            }

    }

    override fun invalidateContentPhotoView(v: View) {

            mModel?.date?.let { v.findViewById<CustomTextView>(R.id.cv_date_water_photo).text = formatdmmyy(it) }
            v.findViewById<CustomTextView>(R.id.tVCurTextWater).text = "${mModel?.currentWaterStr ?: "-"} л"
    }
}
