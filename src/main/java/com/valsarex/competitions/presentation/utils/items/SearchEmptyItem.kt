/*
 * List item that shows the message string given to its constructor in its single text view; the
 * message is fixed for the item's lifetime.
 */
package com.valsarex.competitions.presentation.utils.items

import android.widget.TextView
import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SearchEmptyItem(
	val message: String) : Item<ViewHolder>() {
	
	override fun getLayout(): Int {
		return R.layout.competitions_search_empty_item
	}
	
	override fun bind(viewHolder: ViewHolder, position: Int) {
		val tv = viewHolder.itemView.findViewById<TextView>(R.id.empty_item_tv)
		tv.text = message
	}
}
