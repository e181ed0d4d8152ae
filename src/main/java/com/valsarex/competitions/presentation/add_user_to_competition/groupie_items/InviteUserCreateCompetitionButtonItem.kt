/*
 * Recycler row with one button that calls the caller's onClick.
 */
package com.valsarex.competitions.presentation.add_user_to_competition.groupie_items

import android.widget.Button

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Button that creates a new competition with the invited user.
 */
class InviteUserCreateCompetitionButtonItem(val onClick: () -> Unit) : Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.invite_user_create_competition_button_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The listener is set again on each bind, so a recycled row calls this item's onClick
        // rather than an earlier item's.
        viewHolder.itemView.findViewById<Button>(R.id.invite_user_create_competition_btn).setOnClickListener { onClick() }
    }
}
