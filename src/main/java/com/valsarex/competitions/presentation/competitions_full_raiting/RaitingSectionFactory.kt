/*
 * Builds a Groupie section that shows the weekly rating for the period chosen in a date changer.
 * The header holds a share-header section and the date changer, and the body holds a rating
 * section. Picking a period calls updateRaiting with an offset key into rating_history, which
 * refills both child sections. curOffset records the period on display and is read later by the
 * share action. getRaitingSection must be called once to put the pieces together before any update
 * is shown.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting

import android.content.Context
import com.quadaza.valsarex.onetrakshare.ShareActivity
import com.quadaza.valsarex.onetrakshare.customViews.competitions.RatingMemberCVModel
import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items.DatePeriodsChangerItem
import com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items.EmptyRaitingItem
import com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items.ResultCalculateItem
import com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items.TopWeekHeaderItem
import com.valsarex.competitions.presentation.utils.items.UserResultItem
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.Section

class RaitingSectionFactory(
        val rating_history: Map<Int,WeeklyRatingModel>,
        val recycleViewHeight: Int,
        val context : Context,
        val onRatingParticipantClick: (WeeklyRatingParticipantModel) -> Unit
) {
    val TAG = "RaitingSectionFactory"

    /**
     * Root section returned to the caller; sectionShare and sectionRaiting are its children, and
     * their contents are replaced through update rather than rebuilt.
     */
    val section = Section()
    var sectionShare = Section()
    var sectionRaiting = Section()


    fun getRaitingSection(): Section {
        val header = Section()
        section.setHeader(header)
        header.add(sectionShare)
        // The date changer gets the whole history and reports the chosen offset back through this
        // callback.
        header.add(createDateChanger {
            ValsarexAnalytics.send(CompetitionEventAnalytics.COMP_LIST_TOP_WEEK_DATA_CHANGE)
            updateRaiting(it)
        })
        section.add(sectionRaiting)
        updateRaiting(0)
        return section
    }

    /**
     * Offset currently shown; the share lambda in createHeaderItem reads it when clicked.
     */
    var curOffset: Int = 0

    private fun updateRaiting(offset: Int) {
        curOffset = offset
        // When there is no entry for the offset, curOffset still changes but the sections keep
        // their previous items.
        rating_history.get(offset)?.let { ratingModel ->


            val enableShareButton = ratingModel.ratingDidCalculated && ratingModel.top_foes.isNotEmpty() && ratingModel.owner != null

            sectionShare.update(listOf(createHeaderItem(enableShareButton)))

            val resources = context.resources

            // Height left for the placeholder items, taken as a Float from getDimension, for
            // example 1200 − 100 − 80 − 60 = 960.
            val calculatedHeight = recycleViewHeight -
                    resources.getDimension(R.dimen.full_raiting_header_height) -
                    resources.getDimension(R.dimen.full_rating_share_header_height) -
                    resources.getDimension(R.dimen.full_rating_date_period_header_height)

            if (ratingModel.ratingDidCalculated) {
                if (ratingModel.top_foes.isEmpty()) {
                    sectionRaiting.update(listOf(EmptyRaitingItem(calculatedHeight)))
                } else {
                    val sortedRating = ratingModel.top_foes.toMutableList()

                    // The owner is appended when not already among the top participants
                    ratingModel.owner?.let {
                        // Duplicates are found by id; for example, with top ids 1, 2, 3 and owner
                        // id 9 at position 42, the list becomes four rows with the owner last
                        // after sorting.
                        if (!sortedRating.map { it.id }.contains(ratingModel.owner?.id)) {
                            sortedRating.add(it)
                        }
                    }
                    sectionRaiting.update(sortedRating.sortedBy { it.position }.map {
                        // A row is flagged as the owner's when its id equals the owner's id, and
                        // false when there is no owner.
                        UserResultItem(it, onRatingParticipantClick, ratingModel?.owner?.id?.equals(it.id)
                                ?: false, ratingModel.offset != 0)
                    })
                }
            } else {
                sectionRaiting.update(listOf(ResultCalculateItem(calculatedHeight)))
            }

            // The root section is notified after both child sections are updated.
            section.notifyChanged()
        }
    }

    private fun createDateChanger(onChangeOfsset: (Int) -> Unit): DatePeriodsChangerItem {
        return DatePeriodsChangerItem(onChangeOfsset, rating_history)
    }

    private fun createHeaderItem(enableShareButton: Boolean): TopWeekHeaderItem {
        return TopWeekHeaderItem("Лидеры недели",

                { context: Context ->
                    rating_history[curOffset]?.let {
                        ratingModel ->
                        ratingModel?.owner?.let {


                            // Takes the current time, the week bounds as Long values and the
                            // owner's position, image, steps and genderId.
                            val memberModel = RatingMemberCVModel(
                                    System.currentTimeMillis(),
                                    Pair(ratingModel.week_start.toLong(), ratingModel.week_end.toLong()),
                                    it.position,
                                    it.image_url,
                                    it.steps,
                                    ratingModel.offset != 0,
                                    it.genderId
                            )
                            ShareActivity.activityStart(context, memberModel)
                        }
                    }
                },enableShareButton)
    }
}
