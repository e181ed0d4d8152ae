/*
 * Groupie row that only inflates the progress-bar layout; bind sets nothing, so the row shows that
 * layout exactly as inflated.
 */
package com.quadaza.archClean.presentation.announcements.pagination

import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class AnnounceLoadingProgressBarItem() : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int = R.layout.item_announce_progress_bar
}
