/*
 * Groupie list row that shows its fixed text in the textItemTse view of the debug_comp_main_item
 * layout, set again on every bind.
 */
package com.quadaza.archClean.presentation.debugSetting

import android.widget.TextView

import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class StringSimpleItem(val text: String): Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val textView = viewHolder.itemView.findViewById<TextView>(R.id.textItemTse)
        textView.text = text

    }

    override fun getLayout(): Int {
        return R.layout.debug_comp_main_item
    }

}
