/*
 * Renders a competition-winner card from a CompetitionWinnerCVModel in two forms, a content layout
 * and a photo-overlay layout, which BaseView gets from the layout and photoLayout properties. Each
 * invalidate method reads mModel and does nothing when it is null. The model's isSteps flag picks
 * the crown drawable in the content view. In the photo view, the same flag decides whether
 * competitionValue is shown as a step count or divided by 1000 and shown in kilometres.
 */
package com.quadaza.valsarex.onetrakshare.customViews.competitions

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.formatWithSeparator

class CompetitionWinnerCV(context: Context) : BaseView<CompetitionWinnerCVModel>(context) {

    override val photoLayout: Int get() = R.layout.competition_winner_cv_photo

    override val layout: Int get() = R.layout.competition_winner_cv

    override fun invalidateContentView(view: View) {
        if (mModel != null) {
            // The model date is epoch milliseconds, which DateFormat.format accepts directly,
            // giving for example 05.03.2024 in dd.MM.yyyy form.
            view.findViewById<TextView>(R.id.competition_winner_cv_date).text =
                    DateFormat.format("dd.MM.yyyy", mModel!!.date)
            view.findViewById<TextView>(R.id.winner_competition_name).text = "«${mModel?.competitionName}»"
            if (mModel!!.isSteps) {
                view.findViewById<ImageView>(R.id.winner_crown).setImageResource(R.drawable.ic_crown_steps_sharing)
            } else {
                view.findViewById<ImageView>(R.id.winner_crown).setImageResource(R.drawable.ic_crown_distance_sharing)
            }
        }
    }

    override fun invalidateContentPhotoView(v: View) {
        mModel?.let { winnerModel ->
            findViewById<TextView>(R.id.competition_winner_cv_photo_date).text =
                    DateFormat.format("dd.MM.yyyy", winnerModel.date)
            // With the model defaults (130_000f, isSteps true) this is the separator-formatted
            // count plus the steps word; with isSteps false the same value becomes 130_000 / 1000
            // = 130.0, passed to formatFloat2 with a km suffix.
            val competitionValue = if (winnerModel.isSteps)
                "${formatWithSeparator(winnerModel.competitionValue)} шагов"
            else
                "${formatFloat2(winnerModel.competitionValue / 1000)} км"
            findViewById<TextView>(R.id.competition_winner_cv_photo_tv).text =
                    "Победа в соревновании «${mModel?.competitionName}» \n$competitionValue"
        }
    }

}
