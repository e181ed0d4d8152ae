/*
 * A fixed header row for the full rating list; it only supplies its layout and binds no data.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class FragmentFullRaitingHeaderItem():Item<ViewHolder>(){
    override fun getLayout()= R.layout.competitions_full_raiting_header_item

    override fun bind(viewHolder: ViewHolder, position: Int) {}
}
