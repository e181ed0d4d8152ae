/*
 * Groupie row for the load-more layout; tapping anywhere on the row runs the click callback.
 */
package com.quadaza.archClean.presentation.announcements.pagination

import android.view.View

import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class AnnounceLoadMoreButtonItem(
        var click: () -> Unit
) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view: View = viewHolder.itemView
        // The listener reads click at tap time, so reassigning it also affects rows already bound.
        view.setOnClickListener {click()}
    }

    override fun getLayout(): Int = R.layout.item_announce_load_more
}
