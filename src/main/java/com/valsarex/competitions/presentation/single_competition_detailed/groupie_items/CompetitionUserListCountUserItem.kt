/*
 * Groupie row that shows countUser as plain text. bind calls toString, so 12 shows "12", with no
 * grouping or extra wording added here.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.TextView
import com.valsarex.competitions.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CompetitionUserListCountUserItem(val countUser:Int) : Item<ViewHolder>() {

    val groupAdapter = GroupAdapter<ViewHolder>()

    override fun getLayout(): Int  = R.layout.single_competition_user_list_count_user

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.countUserTextView)
                .text = countUser.toString()

    }

}
