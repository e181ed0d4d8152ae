/*
 * Binds a CardioExerciseCVModel to two layouts: a full card showing date, start time, title,
 * calories, duration and intensity, and a compact photo variant showing date plus one combined
 * calories-and-duration line. The model comes from BaseView's mModel. Each invalidate method fills
 * the view it receives by looking up text fields by id, and both leave the view untouched while no
 * model is set.
 */
package com.quadaza.valsarex.onetrakshare.customViews.exercises

import android.content.Context
import android.text.format.DateFormat
import android.view.View

import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView

class CardioExerciseCV(context: Context): BaseView<CardioExerciseCVModel>(context) {

    override val photoLayout: Int get() {
        return R.layout.exercises_cardio_cv_photo
    }

    override val layout: Int get() {
        return R.layout.exercises_cardio_cv
    }

    override fun invalidateContentView(v: View) {
        // Without a model the fields keep whatever text the layout already holds.
        if(mModel != null) {
            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_date).text = DateFormat.format("dd.MM.yyyy", mModel!!.date)
            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_ex_title).text = mModel!!.title
            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_calories_value).text = "${mModel!!.calories} ккал"

            // The same timestamp as the date line, formatted here as 24-hour hours:minutes.
            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_start_time).text = DateFormat.format("HH:mm", mModel!!.date)
            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_duration).text = "${mModel!!.duration} мин"

            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_intensity).text = mModel!!.intensity
        }
    }

    override fun invalidateContentPhotoView(v: View) {
        if(mModel != null) {
            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_photo_date).text = DateFormat.format("dd.MM.yyyy", mModel!!.date)
            // For example, calories 250 and duration 45 produce "250 ккал за 45 мин".
            v.findViewById<CustomTextView>(R.id.exercise_cardio_cv_photo_value).text = "${mModel!!.calories} ккал за ${mModel!!.duration} мин"
        }
    }
}
