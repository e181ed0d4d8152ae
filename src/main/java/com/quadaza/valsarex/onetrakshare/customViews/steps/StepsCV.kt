/*
 * Fills a steps card from a StepsCVModel held by the BaseView parent, which supplies mModel and
 * picks between the two layouts declared here. invalidateContentView writes the date and the four
 * always-present descriptions, then shows or hides each optional activity row.
 * invalidateContentPhotoView writes only the step count and the date into the photo layout. Both
 * read mModel through safe calls, so a null model skips the date entirely.
 */
package com.quadaza.valsarex.onetrakshare.customViews.steps

import android.content.Context
import android.view.View
import com.quadaza.customtextinstruments.CustomTextView
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatdmmyy

class StepsCV(context: Context) : BaseView<StepsCVModel>(context) {
    override val photoLayout: Int = R.layout.steps_cv_photo
    override val layout: Int = R.layout.steps_cv

    override fun invalidateContentView(v: View) {

            // date is a non-null Long, so this let is skipped only when mModel itself is null; the
            // default 0 is still formatted.
            mModel?.date?.let { v.findViewById<CustomTextView>(R.id.cv_date).text = formatdmmyy(it) }
            v.findViewById<CustomTextView>(R.id.textViewStepValue).text = mModel?.stepsDescription
            v.findViewById<CustomTextView>(R.id.textViewBurnVAl).text = mModel?.burnCaloriesDescription
            v.findViewById<CustomTextView>(R.id.textViewDistanceVal).text = mModel?.distanceDescription
            v.findViewById<CustomTextView>(R.id.textViewTimeVal).text = mModel?.timeActiveDescription

            // When a description is null, its label and its value are both hidden, so a card
            // without walk data drops the whole walk row instead of showing an empty value; run
            // and aerobic follow the same pattern.
            if (mModel?.walkDescription != null) {
                v.findViewById<CustomTextView>(R.id.textViewWalkVal).text = mModel?.walkDescription
            } else {
                v.findViewById<CustomTextView>(R.id.textViewWalkVal).visibility = View.GONE
                v.findViewById<CustomTextView>(R.id.textViewWalk).visibility = View.GONE
            }
            if (mModel?.runDescription != null) {
                v.findViewById<CustomTextView>(R.id.textViewRunVal).text = mModel?.runDescription
            } else {
                v.findViewById<CustomTextView>(R.id.textViewRunVal).visibility = View.GONE
                v.findViewById<CustomTextView>(R.id.textViewRun).visibility = View.GONE
            }
            if (mModel?.aerobicDescription != null) {
                v.findViewById<CustomTextView>(R.id.textViewAerobicVal).text = mModel?.aerobicDescription
            } else {
                v.findViewById<CustomTextView>(R.id.textViewAerobicVal).visibility = View.GONE
                v.findViewById<CustomTextView>(R.id.textViewAerobic).visibility = View.GONE
            }
    }

    override fun invalidateContentPhotoView(v: View) {

            v.findViewById<CustomTextView>(R.id.tVCurTextSteps).text = "${mModel?.stepsDescription} шагов"
            mModel?.date?.let {
                v.findViewById<CustomTextView>(R.id.cv_date_steps_photo).text = formatdmmyy(it)
            }
    }
}
