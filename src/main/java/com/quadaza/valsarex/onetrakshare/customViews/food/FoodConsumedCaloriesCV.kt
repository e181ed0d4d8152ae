/*
 * Renders a day's consumed-calorie summary from a FoodConsumedCaloriesCVModel into one of two
 * layouts given to BaseView. The full layout shows the date, the total and four per-meal values,
 * while the photo layout shows only the date and the total. Each invalidate method reads mModel
 * and does nothing while it is null, so a model must be set before either view shows data.
 */
package com.quadaza.valsarex.onetrakshare.customViews.food

import android.content.Context
import android.view.View

import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatdmmyy
import kotlinx.android.synthetic.main.food_consumed_calories_cv.view.*
import kotlinx.android.synthetic.main.food_consumed_calories_cv_photo.view.*

class FoodConsumedCaloriesCV(context: Context) : BaseView<FoodConsumedCaloriesCVModel>(context) {
    override val photoLayout: Int get() {
        return R.layout.food_consumed_calories_cv_photo
    }
    override val layout: Int get() {
        return R.layout.food_consumed_calories_cv
    }

    override fun invalidateContentView(view: View) {
        if (mModel != null) {
            mModel?.let {
                view.food_consumed_calories_cv_date.text = formatdmmyy(it.date)
            }
            // total is already a String and is shown without a unit, while the per-meal Int values
            // below get the ккал suffix appended in their templates.
            view.food_consumed_calories_cv_total_value.text = mModel?.total
            view.food_consumed_calories_cv_breakfast_value.text = "${mModel?.breakfastValue} ккал"
            view.food_consumed_calories_cv_snack_value.text = "${mModel?.snackValue} ккал"
            view.food_consumed_calories_cv_lunch_value.text = "${mModel?.lunchValue} ккал"
            view.food_consumed_calories_cv_dinner_value.text = "${mModel?.dinnerValue} ккал"
        }
    }

    override fun invalidateContentPhotoView(view: View) {
        if (mModel != null) {
            mModel?.let {
                view.food_consumed_calories_cv_photo_date.text = formatdmmyy(it.date)
            }
            view.food_consumed_calories_cv_photo_value.text = "${mModel?.total} ккал"
        }
    }
}
