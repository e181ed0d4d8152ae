/*
 * Renders the duration-and-rules card of a detailed competition as a Groupie list item. bind turns
 * the competition's start and end timestamps into an inclusive day count and hands the timing text
 * to setDurationHint. It then builds the rules paragraph from an optional invitation sentence plus
 * a rule string for the competition's metric. The prize views follow the competition's public
 * flag. The two callbacks supplied by the owner are wired to the why link and the rules button.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.single_competition_detailed.CompetitionType
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakutils.getOffsetBetweenDatesInDays
import com.test.i_larin.onetrakutils.getPassedAndLeftDays
import com.test.i_larin.onetrakutils.formatDateFinishedHintForCompetitions
import com.test.i_larin.onetrakutils.formatDateWillStartHintForCompetitions
import com.test.i_larin.onetrakutils.formatddMMMatHHmm
import com.test.i_larin.onetrakutils.getDayOffsetHintHowMuch
import com.test.i_larin.onetrakutils.getLeftDaysHint
import com.test.i_larin.onetrakutils.getPassedDaysHint
import com.test.i_larin.onetrakutils.visibleIf
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * onWhyClick fires from the explanation link, which is visible only for competitions with an
 * offset; rule fires from the rules button.
 */
class SingleCompetitionDurationHintItem(
    val competition: CompetitionGetModel,
    val competitionType: CompetitionType,
    val onWhyClick: () -> Unit,
    val rule: () -> Unit
) : Item<ViewHolder>() {

    val groupAdapter: GroupAdapter<ViewHolder> = GroupAdapter()

    override fun getLayout(): Int = R.layout.single_competition_duration_and_rules_hint_view

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val tvDurationCount = findViewById<TextView>(R.id.single_competition_detailed_duration_count)
            // One is added to the offset between the dates so both the first and last day count:
            // an offset of 0 shows 1 day, and an offset of 6 shows 7.
            val durationInDays = getOffsetBetweenDatesInDays(
                competition.startDate,
                competition.endDate
            ) + 1
            tvDurationCount.text = getDayOffsetHintHowMuch(durationInDays)

            val tvDurationHint = findViewById<TextView>(R.id.single_competition_detailed_duration_hint)
            val tvDifferentDurationHint = findViewById<TextView>(R.id.single_competition_detailed_different_duration_hint)
            val tvWhyDifferent = findViewById<TextView>(R.id.single_competition_detailed_why_different)

            // The timing text depends on the current clock, so it is recomputed on every bind
            // rather than stored in the item.
            setDurationHint(tvDurationHint, tvDifferentDurationHint, tvWhyDifferent, competition.hasOffset)

            var invitationBody = ""

            // Only invitations get the leading sentence naming the creator and the title. For
            // other types the body stays empty, and the rules text is just the metric rule.
            if (competitionType == CompetitionType.INVITATION) {
                invitationBody = invitationBody.plus("${competition.creator.name} приглашает вас принять участие в соревновании \"${competition.title}\". ")
            }


            // This when is an expression with no else branch, so a new metric value must get its
            // own rule string here before the code compiles.
            val cardioGoal = when (competition.typeMetric) {

                EnumTypeMetric.STEPS -> resources.getString(
                    R.string.competitions_rules_marathon_steps
                )
                EnumTypeMetric.DISTANCE -> resources.getString(
                    R.string.competitions_rules_marathon_distance
                )
            }



            val tvCompetitionRules =
                findViewById<TextView>(R.id.competitions_invitation_fragment_text_view_rules)
            tvCompetitionRules.text = invitationBody.plus(cardioGoal)


            val prizeIcon = findViewById<ImageView>(R.id.single_competition_detailed_prize)
            val tvAdwardName = findViewById<TextView>(R.id.competitions_adward)
            // Both views are set on every bind, for true and for false, so a recycled view gets
            // the state of the current competition.
            prizeIcon.visibleIf(competition.isPublic)
            tvAdwardName.visibleIf(competition.isPublic)

            val ruleButton = findViewById<TextView>(R.id.rule_button)
            ruleButton.setOnClickListener { rule() }

        }
    }

    /**
     * Picks one of three timing states from the current time. The competition has not started if
     * its start is in the future, is finished once its end is at or before now, and is in progress
     * otherwise. tvMain gets the general hint and tvDifferent gets the personal start or end time;
     * tvDifferent and tvWhy are shown only when hasOffset is true.
     */
    @SuppressLint("SetTextI18n")
    private fun setDurationHint(
        tvMain: TextView,
        tvDifferent: TextView,
        tvWhy: TextView,
        hasOffset: Boolean
    ) {
        tvDifferent.visibleIf(hasOffset)
        tvWhy.visibleIf(hasOffset)

        when {
            competition.startDate > System.currentTimeMillis() -> {
                tvMain.text = formatDateWillStartHintForCompetitions(competition.startDate)
                tvDifferent.text = "Для вас начнется: ".plus(formatddMMMatHHmm(competition.startDate))
            }
            // This is checked after the future-start case, so reaching it means the start has
            // passed; an end exactly equal to now already counts as finished.
            competition.endDate <= System.currentTimeMillis() -> {
                tvMain.text = formatDateFinishedHintForCompetitions(competition.endDate)
                tvDifferent.text = "Для вас завершено: ".plus(formatddMMMatHHmm(competition.endDate))

            }
            else -> {
                // This branch runs only while start <= now < end. The pair's first value is the
                // days passed and its second the days left, and both are joined with a space into
                // one line.
                val passedAndLeftDays = getPassedAndLeftDays(
                    competition.startDate,
                    competition.endDate
                )

                val passedDays = passedAndLeftDays.first
                val leftDays = passedAndLeftDays.second
                tvMain.text = getPassedDaysHint(passedDays).plus(" ").plus(getLeftDaysHint(leftDays))
                tvDifferent.text = "Для вас завершится: ".plus(formatddMMMatHHmm(competition.endDate))
            }
        }

        // The listener is attached in every state, so the link responds whenever hasOffset makes
        // it visible.
        tvWhy.setOnClickListener { onWhyClick() }
    }


}
