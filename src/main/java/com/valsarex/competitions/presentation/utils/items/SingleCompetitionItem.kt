/*
 * Binds one competition to a Groupie list row: cover image, title, the owner's crown, a date hint
 * and the owner's place and result. bind resets the image and click listener on every call because
 * rows are reused, then passes the two text views to setDurationAndFirstPlaceHint. That method
 * picks its texts by comparing the model's start and end dates with the current clock. When
 * isSelectable is set, a tap both reports the model through onClick and toggles a check box that
 * each bind starts unchecked; otherwise a tap only reports the model.
 */
package com.valsarex.competitions.presentation.utils.items

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.valsarex.competitions.R
import com.squareup.picasso.Picasso
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionSyncPeriod
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakutils.getPassedAndLeftDays
import com.test.i_larin.onetrakutils.formatDateFinishedHintForCompetitions
import com.test.i_larin.onetrakutils.formatDateWillStartHintForCompetitions
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.formatWithSeparator
import com.test.i_larin.onetrakutils.getLeftDaysHint
import com.test.i_larin.onetrakutils.getPassedDaysHint
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible
import com.test.i_larin.onetrakutils.visibleIf
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.my_competitions_competition_item.view.*

class SingleCompetitionItem constructor(
                                            val competitionModel: CompetitionGetModel,
                                            val onClick: (CompetitionGetModel) -> Unit,
                                            val isBottom: Boolean = false,
                                            val isSelectable: Boolean = false
                                    ) : Item<ViewHolder>() {
    override fun getLayout()  = R.layout.my_competitions_competition_item


    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(viewHolder.itemView) {
            // Cancelling any pending load and showing the default cover first stops a reused row
            // from keeping, or later receiving, the previous competition's image; a non-empty
            // avatar then replaces the default.
            Picasso.get().cancelRequest(my_competitions_competition_item_image)
            my_competitions_competition_item_image.setImageResource(R.drawable.small_cover)
            if (competitionModel.avatar.isNotEmpty()) {
                Picasso.get().load(competitionModel.avatar).noPlaceholder().into(my_competitions_competition_item_image)
            }




            // The crown shows only for a past competition whose owner finished in first place.
            my_competitions_competition_item_image_crown.visibleIf(
                    competitionModel.competitionSyncPeriod == CompetitionSyncPeriod.PAST && competitionModel.owner.position==1
                            )

            if(competitionModel.isPublic){

            }




            // The check box is reset to unchecked on every bind, so a checked state does not
            // survive scrolling; each tap calls onClick before it toggles the box.
            if(isSelectable) {
                competitions_search_user_item_check_box.visible()
                competitions_search_user_item_check_box.isChecked = false
                my_competitions_competition_full_view.setOnClickListener {
                    onClick(competitionModel)
                    competitions_search_user_item_check_box.toggle()
                }

            } else {
                competitions_search_user_item_check_box.gone()
                my_competitions_competition_full_view.setOnClickListener {
                    onClick(competitionModel)
                }
            }

            my_competitions_competition_item_text_view_title.text = competitionModel.title

            val tvDuration = my_competitions_competition_item_text_view_date
            val tvFirstPlaceResult = my_competitions_competition_item_text_view_first_place
            setDurationAndFirstPlaceHint(tvDuration, tvFirstPlaceResult, my_competitions_competition_full_view)

            // The row flagged isBottom hides its divider, so the last row has no trailing line.
            my_competitions_competition_item_divider.visibleIf(!isBottom)

        }
    }

    // Fills the date text and the owner's result text from the model, reading
    // System.currentTimeMillis() separately for each comparison. A competition that has not
    // started shows only its start hint and hides the result text. Otherwise the result text is
    // shown. After the end date, while the sync period is still CURRENT, it reads a fixed
    // results-are-being-counted message. In every other case it shows the owner's place with a
    // step or kilometre figure, chosen by metric type.
    @SuppressLint("SetTextI18n")
    private fun setDurationAndFirstPlaceHint(tvDuration: TextView, tvFirstPlaceResult: TextView, fullView: View) {

        with(tvDuration) {
            // The early return leaves the result text hidden and skips the passed and left days
            // text below.
            if (competitionModel.startDate > System.currentTimeMillis()){
                text = formatDateWillStartHintForCompetitions(competitionModel.startDate)
                tvFirstPlaceResult.gone()
                return
            }

            with(tvFirstPlaceResult) {
                visible()
                if (competitionModel.endDate < System.currentTimeMillis() &&
                        competitionModel.competitionSyncPeriod == CompetitionSyncPeriod.CURRENT){
                    text = "Подсчет результатов"
                } else {
                    // Only the STEPS and DISTANCE metric types set text here.
                    when (competitionModel.typeMetric) {
                        EnumTypeMetric.STEPS -> text = "${competitionModel.owner.position} место" +
                                " - ${formatWithSeparator(competitionModel.owner.steps.toFloat())} шагов"
                        // Distance is divided by 1000 before formatting; for example, 12345
                        // becomes 12.345 and is then passed to formatFloat2 with the km suffix.
                        EnumTypeMetric.DISTANCE -> text = "${competitionModel.owner.position} место" +
                                " - ${formatFloat2(competitionModel.owner.distance / 1000f)} км"

                        else -> {}
                    }
                }

            }

            // A competition that is still running shows the passed-days and left-days hints side
            // by side, taken from getPassedAndLeftDays; a finished one shows its finish date
            // instead.
            if (competitionModel.endDate > System.currentTimeMillis()) {
                var (passedDays, leftDays) = getPassedAndLeftDays(
                        competitionModel.startDate,
                        competitionModel.endDate)
                text = "${getPassedDaysHint(passedDays)} ${getLeftDaysHint(leftDays)}"

            } else {
                text = formatDateFinishedHintForCompetitions(competitionModel.endDate)

            }
        }

    }
}
