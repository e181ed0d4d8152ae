/*
 * A Groupie list row showing the search_user_loading layout; bind is empty, so no per-row data is
 * set.
 */
package com.valsarex.competitions.presentation.search

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SearchUserLoading() : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.search_user_loading
    }

    override fun bind(viewHolder: com.xwray.groupie.ViewHolder, position: Int) {

    }
}
