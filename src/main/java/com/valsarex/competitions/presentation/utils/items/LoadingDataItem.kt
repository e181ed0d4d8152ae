/*
 * Groupie list item that shows the loading layout; bind raises its container's height to
 * heightItem pixels when the inflated height is smaller.
 */
package com.valsarex.competitions.presentation.utils.items

import android.support.constraint.ConstraintLayout
import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class LoadingDataItem(
	val heightItem: Int) : Item<ViewHolder>() {
	
	override fun getLayout(): Int {
		return R.layout.competitions_main_loading_data_item
	}
	
	
	override fun bind(viewHolder: ViewHolder, position: Int) {
		val params = viewHolder.itemView
			.findViewById<ConstraintLayout>(R.id.competitions_main_loading).layoutParams
		
		// A match_parent height is -1, so any positive heightItem overrides it, while an equal or
		// larger layout height is kept.
		if (heightItem > params.height) {
			params.height = heightItem
			viewHolder.itemView
				.findViewById<ConstraintLayout>(R.id.competitions_main_loading).layoutParams =
				params
		}
		
	}
}
