/*
 * Carries what `PageFragment.show` needs: a vertical bias and the Groupie items, plus the page
 * index and announcement id.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.page

import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

data class PageModel(
    val bias:Float,
    var itemsList: List<Item<ViewHolder>>,
    var pageIndex: Int,
    var announceId: Long
)
