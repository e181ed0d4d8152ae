/*
 * Binds a PowerExerciseCVModel to a full card layout and a compact photo layout. It follows the
 * cardio card's pattern, but reports total weight in place of calories and has no intensity field.
 * Both invalidate methods read BaseView's mModel and fill text fields by id. They skip all updates
 * while mModel is null.
 */
package com.quadaza.valsarex.onetrakshare.customViews.exercises

import android.content.Context
import android.text.format.DateFormat
import android.view.View

import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView

class PowerExerciseCV(context: Context): BaseView<PowerExerciseCVModel>(context) {

    override val photoLayout: Int get() {
        return R.layout.exercises_power_cv_photo
    }

    override val layout: Int get() {
        return R.layout.exercises_power_cv
    }

    override fun invalidateContentView(v: View) {
        if(mModel != null) {
            v.findViewById<CustomTextView>(R.id.exercise_power_cv_date).text = DateFormat.format("dd.MM.yyyy", mModel!!.date)
            v.findViewById<CustomTextView>(R.id.exercise_power_cv_ex_title).text = mModel!!.title
            // The field whose id says calories_value receives totalWeight here, suffixed with a
            // kilogram unit.
            v.findViewById<CustomTextView>(R.id.exercise_power_cv_calories_value).text = "${mModel!!.totalWeight} кг"

            v.findViewById<CustomTextView>(R.id.exercise_power_cv_start_time).text = DateFormat.format("HH:mm", mModel!!.date)
            v.findViewById<CustomTextView>(R.id.exercise_power_cv_duration).text = "${mModel!!.duration} мин"
        }
    }

    override fun invalidateContentPhotoView(v: View) {
        if(mModel != null) {
            v.findViewById<CustomTextView>(R.id.exercise_power_cv_photo_date).text = DateFormat.format("dd.MM.yyyy", mModel!!.date)
            // For example, totalWeight 1500 and duration 40 produce "1500 кг за 40 мин".
            v.findViewById<CustomTextView>(R.id.exercise_power_cv_photo_value).text = "${mModel!!.totalWeight} кг за ${mModel!!.duration} мин"
        }
    }
}
