/*
 * Groupie header row that writes headerTitle into its title TextView on every bind, so a reused
 * view always shows this item's text. CompetitionParticipantsListCountUserItem looks up the same
 * view id in a different layout.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.TextView
import com.valsarex.competitions.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CompetitionParticipantsListHeaderItem(val headerTitle: String) : Item<ViewHolder>() {

    val groupAdapter = GroupAdapter<ViewHolder>()

    override fun getLayout(): Int  = R.layout.single_competition_participant_list_header

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.single_competition_participant_list_header_title_tv)
                .text = headerTitle
    }

}
