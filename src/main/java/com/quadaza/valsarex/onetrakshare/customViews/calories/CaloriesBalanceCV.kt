/*
 * Shows a calorie balance card in two layouts, a regular one and a photo variant. Each invalidate
 * method finds views by id inside the view it is given and copies fields from mModel, which is
 * supplied by BaseView. Both methods format the epoch date with formatdmmyy.
 */
package com.quadaza.valsarex.onetrakshare.customViews.calories

import android.content.Context
import android.view.View
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatdmmyy

/**
 * Вью с балансом калорий
 */

class CaloriesBalanceCV(context: Context) : BaseView<CaloriesBalanceCVModel>(context) {


    /**
     * Layout resource used for the photo variant, paired with invalidateContentPhotoView.
     */
    override val photoLayout: Int get() {
        return R.layout.calories_balance_cv_photo
    }

    override val layout: Int get() {
        return R.layout.calories_balance_cv
    }

    override fun invalidateContentView(v: View) {

        // Only the date needs a non-null model here; the later fields are assigned through safe
        // calls whether or not a model exists.
        mModel?.also {
            val date = it.date
            val tVDate : CustomTextView = v.findViewById(R.id.cv_date)
            tVDate.text = formatdmmyy(date)

        }
        val tVBalCal : CustomTextView = v.findViewById(R.id.textViewBalCalories)
        tVBalCal.text = mModel?.caloriesBalance

        val tVBalCalDescription : CustomTextView = v.findViewById(R.id.textViewBalCaloriesDescription)
        tVBalCalDescription.text = mModel?.caloriesBalanceDescription

        val tVFactBalance : CustomTextView = v.findViewById(R.id.textViewFactBalValue)
        // Every percent sign is removed, so a factBalance of "85%" is shown as "85".
        tVFactBalance.text =  mModel?.factBalance?.replace("%","")

        val tVConsValue : CustomTextView = v.findViewById(R.id.textViewConCalVal)
        tVConsValue.text = mModel?.consumedCalories

        val tVBurnValue : CustomTextView = v.findViewById(R.id.textViewBurnCalVal)
        tVBurnValue.text = mModel?.burnCalories


    }

    override fun invalidateContentPhotoView(v: View) {

        mModel?.let{ model ->

            val date = model.date
            val tVDate : CustomTextView = v.findViewById(R.id.cv_date_balance_calories_photo)
            tVDate.text = formatdmmyy(date)

        }
        val tVTextConsumed : CustomTextView = v.findViewById(R.id.tVCurTextConsumed)
        // The calorie unit is appended to the raw string, so "1200" is shown as "1200 ккал".
        tVTextConsumed.text = "${mModel?.consumedCalories} ккал"

        val tVTextBurn : CustomTextView = v.findViewById(R.id.tVCurTextBurn)
        tVTextBurn.text = "${mModel?.burnCalories} ккал"

    }
}
