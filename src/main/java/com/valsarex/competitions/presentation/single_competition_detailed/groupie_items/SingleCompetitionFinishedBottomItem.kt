/*
 * Shows the bottom block of a finished competition. Its retry button calls the repeatCompetition
 * callback supplied by the owner, which decides what repeating means.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.Button

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SingleCompetitionFinishedBottomItem(
    val repeatCompetition: () -> Unit,
    val rulesCLick: () -> Unit
) : Item<ViewHolder>() {

        override fun getLayout(): Int = R.layout.single_competition_finished_bottom_item

        override fun bind(viewHolder: ViewHolder, position: Int) {
            viewHolder.itemView.apply {
                val button = findViewById<Button>(R.id.single_competition_finished_bottom_retry_btn)
                // The click is passed on unchanged; the item keeps no state of its own.
                button.setOnClickListener {
                    repeatCompetition()
                }

            }
        }

}
