/*
 * A Groupie list row showing the search error layout; bind is empty, so the row carries no data.
 */
package com.valsarex.competitions.presentation.search

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SearchUserError : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.competitions_search_error
    }

    override fun bind(viewHolder: com.xwray.groupie.ViewHolder, position: Int) {

    }
}
