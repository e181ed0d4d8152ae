/*
 * Groupie item that only inflates glucose_main_item_empty. bind sets nothing, so the layout shows
 * exactly as inflated.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems

import com.valsarex.mainfeatures.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class GlucoseMainItemEmpty() : Item<ViewHolder>(){

    override fun getLayout(): Int {
        return R.layout.glucose_main_item_empty
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {

    }
}
