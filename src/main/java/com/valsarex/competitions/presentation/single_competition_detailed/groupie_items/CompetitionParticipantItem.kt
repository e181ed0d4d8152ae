/*
 * Binds one participant row in a Groupie list: name, avatar, crown, text style and metric result,
 * with a click that hands the participant model back through onItemClick. What the row reveals
 * depends on currentDate compared with competition.startDate. Once currentDate is later, the name
 * gets a position prefix and the result is shown; until then only the plain name appears. The text
 * style is picked from isCreator, then isOwner, and the crown depends on competitionType and
 * position.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.single_competition_detailed.CompetitionType
import com.squareup.picasso.Picasso
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.formatWithSeparator
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible
import com.test.i_larin.onetrakutils.picasso.utils.PicassoTransformToCircle
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CompetitionParticipantItem(
        val competitionParticipantModel: CompetitionParticipantModel,
        val competition: CompetitionGetModel,
        val competitionType: CompetitionType,
        val isOwner: Boolean,
        val isCreator: Boolean,
        val currentDate: Long,
        val onItemClick: (CompetitionParticipantModel) -> Unit
) : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.single_competition_participant_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The listener is set again on every bind, so a recycled view reports this item's
        // participant and not the one it showed before.
        viewHolder.itemView.setOnClickListener {
            onItemClick.invoke(competitionParticipantModel)
        }

        setName(viewHolder.itemView.findViewById<TextView>(R.id.single_competition_participant_name), competitionParticipantModel.name, competitionParticipantModel.position)
        setAvatar(viewHolder.itemView.findViewById(R.id.single_competition_participant_avatar), competitionParticipantModel.image_url, competitionParticipantModel.genderId)
        setCrown(viewHolder.itemView.findViewById(R.id.single_competition_participant_crown), competitionParticipantModel.position)

        // isCreator is checked before isOwner, so a row that is both gets the creator style. The
        // else branch also resets the style on recycled views that last showed a creator or owner.
        when {
            isCreator -> setCreatorStyle(viewHolder.itemView.findViewById(R.id.single_competition_participant_name), viewHolder.itemView.findViewById(R.id.single_competition_participant_result_value))
            isOwner -> setOwnerStyle(viewHolder.itemView.findViewById(R.id.single_competition_participant_name), viewHolder.itemView.findViewById(R.id.single_competition_participant_result_value))
            else -> setUsualUserStyle(viewHolder.itemView.findViewById(R.id.single_competition_participant_name), viewHolder.itemView.findViewById(R.id.single_competition_participant_result_value))
        }

        when (competition.typeMetric) {
            EnumTypeMetric.STEPS -> setResult(viewHolder.itemView.findViewById<TextView>(R.id.single_competition_participant_result_value), formatWithSeparator(competitionParticipantModel.steps.toFloat()))
            EnumTypeMetric.DISTANCE -> {
                // Distance is divided by 1000 before formatting; for example a distance of 5250
                // passes 5.25 to formatFloat2.
                val formatDist = competitionParticipantModel.distance / 1000f
                setResult(viewHolder.itemView.findViewById<TextView>(R.id.single_competition_participant_result_value), formatFloat2(formatDist))
            }
        }
    }

    private fun setName(nameTV: TextView, name: String, position: Int) {
        // The comparison is strict, so when currentDate equals startDate the name has no prefix.
        // Position 3 with name "Runner" shows "3. Runner".
        if (currentDate > competition.startDate)
            nameTV.text = "${position}. $name"
        else
            nameTV.text = name
    }

    private fun setResult(resultTV: TextView, result: String) {
        // This uses the same test as setName, so the position prefix and the result appear
        // together. gone() also frees the view's space while it is hidden.
        if (currentDate > competition.startDate){
            resultTV.visible()
            resultTV.text = result
        } else {
            resultTV.gone()
        }
    }

    private fun setAvatar(imageView: ImageView, url: String, genderId: Int) {
        // Cancelling first stops a pending load for an earlier row from landing in this recycled
        // ImageView. The gender default is then set at once: genderId 1 gets the man drawable and
        // any other value gets the girl drawable.
        Picasso.get().cancelRequest(imageView)
        imageView.setImageResource(when (genderId) {
            1 -> R.drawable.without_avatar_man
            else -> R.drawable.without_avatar_girl
        })
        // With an empty url the default drawable stays. With noPlaceholder, the default stays
        // visible until the circle-transformed image arrives.
        if (url.isNotEmpty()) {
            Picasso.get()
                    .load(url)
                    .noPlaceholder()
                    .transform(PicassoTransformToCircle(90))
                    .into(imageView)
        }
    }

    private fun setCrown(imageView: ImageView, position: Int) {
        // A crown is shown only when the competition is FINISHED and the position is 1 to 3; for
        // example, position 2 gets the silver icon. Otherwise the view is INVISIBLE rather than
        // gone, so it keeps its space in the layout.
        when (competitionType == CompetitionType.FINISHED && position in 1..3) {
            true -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageDrawable(when (position) {
                    1 -> ContextCompat.getDrawable(imageView.context, R.drawable.ic_small_crown_gold_icon)
                    2 -> ContextCompat.getDrawable(imageView.context, R.drawable.ic_small_crown_silver_icon)
                    else -> ContextCompat.getDrawable(imageView.context, R.drawable.ic_small_crown_bronze_icon)
                })
            }
            false -> {
                imageView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The three style helpers apply one text appearance to both the name and the result, using the
     * name view's context for both.
     */
    private fun setUsualUserStyle(nameTv: TextView, resultTv: TextView) {
        nameTv.setTextAppearance(nameTv.context, R.style.CompetitionUsualUserStyle)
        resultTv.setTextAppearance(nameTv.context, R.style.CompetitionUsualUserStyle)
    }

    private fun setCreatorStyle(nameTv: TextView, resultTv: TextView) {
        nameTv.setTextAppearance(nameTv.context, R.style.CompetitionCreatorStyle)
        resultTv.setTextAppearance(nameTv.context, R.style.CompetitionCreatorStyle)
    }

    private fun setOwnerStyle(nameTv: TextView, resultTv: TextView) {
        nameTv.setTextAppearance(nameTv.context, R.style.CompetitionOwnerStyle)
        resultTv.setTextAppearance(nameTv.context, R.style.CompetitionOwnerStyle)
    }

}
