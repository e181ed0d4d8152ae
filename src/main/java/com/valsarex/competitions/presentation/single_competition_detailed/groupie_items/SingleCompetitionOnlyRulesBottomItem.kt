/*
 * Groupie list item with only a rules button, whose clicks are forwarded to the rulesCLick
 * callback.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.Button
import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SingleCompetitionOnlyRulesBottomItem(
    val rulesCLick: () -> Unit
) : Item<ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.single_competition_only_rules_bottom_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The listener is reset on every bind, so a recycled view calls the callback of the item
        // bound to it now.
        viewHolder.itemView.findViewById<Button>(R.id.single_competition_only_rules_bottom_rules_btn).setOnClickListener {
            rulesCLick.invoke()
        }
    }
}
