/*
 * Groupie list item that shows a static shadowed divider; it holds no data, so bind does nothing.
 */
package com.valsarex.competitions.presentation.utils.items

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class EmptyShadowedItem(
	val isBottom: Boolean = false) : Item<ViewHolder>() {
	
	override fun getLayout(): Int {
		// The layout choice is fixed at construction because isBottom is immutable.
		return if (isBottom) {
			R.layout.fragment_competitions_start_screen_shadowed_divider_item_bottom
		} else {
			R.layout.fragment_competitions_start_screen_shadowed_divider_item
		}
	}
	
	
	override fun bind(viewHolder: ViewHolder, position: Int) {
	}
}
