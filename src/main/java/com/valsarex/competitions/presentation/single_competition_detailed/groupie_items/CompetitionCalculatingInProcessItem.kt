/*
 * Groupie row that only inflates a fixed progress layout; bind is empty, so every instance looks
 * the same and carries no data or listeners.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CompetitionCalculatingInProcessItem: Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.competitions_calculate_progress_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
    }

}
