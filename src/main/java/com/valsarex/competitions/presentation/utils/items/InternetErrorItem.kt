/*
 * Groupie list item that shows the internet error layout, stretching its container in bind so it
 * is at least itemHeight pixels tall.
 */
package com.valsarex.competitions.presentation.utils.items

import android.support.constraint.ConstraintLayout
import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class InternetErrorItem(
	val itemHeight: Int) : Item<ViewHolder>() {
	
	override fun getLayout(): Int {
		return R.layout.competitions_main_internet_error
	}
	
	override fun bind(viewHolder: ViewHolder, position: Int) {
		val container = viewHolder.itemView
			.findViewById<ConstraintLayout>(R.id.competitions_main_internet_error_container)
		val params = container.layoutParams
		
		// Height only grows, never shrinks; a wrap_content height is -2, so any positive
		// itemHeight replaces it.
		if (itemHeight > params.height) {
			params.height = itemHeight
			// Assigning layoutParams back requests a new layout; editing the params object alone
			// would not.
			viewHolder.itemView.findViewById<ConstraintLayout>(R.id.competitions_main_internet_error_container)
				.layoutParams = params
		}
	}
}
