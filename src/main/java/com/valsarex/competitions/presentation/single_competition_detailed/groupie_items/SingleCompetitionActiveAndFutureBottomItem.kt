/*
 * Bottom row with two buttons. The exit button's label and its callback both depend on
 * isMoreThanOneParticipant, and the rules button calls rulesCLick. The flag is fixed when the item
 * is built, so a changed participant count needs a new item to update the label.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.Button
import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SingleCompetitionActiveAndFutureBottomItem(
        val onLeftCLick: (Boolean) -> Unit,
        val rulesCLick: () -> Unit,
        val isMoreThanOneParticipant: Boolean
) : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.single_competition_active_and_future_bottom_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // With more than one participant the button reads exit_competition; otherwise it reads
        // finish_competition.
        if (isMoreThanOneParticipant)
            viewHolder.itemView.findViewById<Button>(R.id.single_competition_active_and_future_bottom_exit_btn)
                    .setText(R.string.exit_competition)
        else
            viewHolder.itemView.findViewById<Button>(R.id.single_competition_active_and_future_bottom_exit_btn)
                    .setText(R.string.finish_competition)

        // The same flag that picked the label is passed to onLeftCLick, so the caller can tell
        // which action was shown.
        viewHolder.itemView.findViewById<Button>(R.id.single_competition_active_and_future_bottom_exit_btn).setOnClickListener {
            onLeftCLick.invoke(isMoreThanOneParticipant)
        }
        viewHolder.itemView.findViewById<Button>(R.id.single_competition_active_and_future_bottom_rules_btn).setOnClickListener {
            rulesCLick.invoke()
        }
    }

}
