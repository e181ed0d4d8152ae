/*
 * Recycler row holding the invite button, sized from freeSpace and wired to the caller's onClick.
 */
package com.valsarex.competitions.presentation.add_user_to_competition.groupie_items

import android.widget.Button

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Invite button at the bottom; freeSpace grows the row to fill the screen below the list, a
 * negative value leaves it at its own height.
 */
class InviteUserBottomButtonItem(val freeSpace: Int, val onClick: () -> Unit) : Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.invite_user_bottom_button_item

    /**
     * The height is set on every bind because rows are recycled. For example, freeSpace 600 gives
     * a 600 px row, while 0 or -20 resets the row to WRAP_CONTENT. Reassigning layoutParams makes
     * the row lay itself out again.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val params = viewHolder.itemView.layoutParams
        if (freeSpace > 0) {
            params.height = freeSpace
        } else {
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        }
        viewHolder.itemView.layoutParams = params
        viewHolder.itemView.findViewById<Button>(R.id.invite_user_invite_btn).setOnClickListener { onClick() }
    }
}
