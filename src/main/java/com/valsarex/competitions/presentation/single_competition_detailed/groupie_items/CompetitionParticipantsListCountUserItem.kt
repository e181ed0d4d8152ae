/*
 * Groupie row that writes headerTitle into its title TextView on every bind. It uses the same
 * title view id as CompetitionParticipantsListHeaderItem but inflates its own layout.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.TextView
import com.valsarex.competitions.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CompetitionParticipantsListCountUserItem(val headerTitle: String) : Item<ViewHolder>() {

    val groupAdapter = GroupAdapter<ViewHolder>()

    override fun getLayout(): Int  = R.layout.single_competition_participant_list_count_user

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.single_competition_participant_list_header_title_tv)
                .text = headerTitle
    }

}
