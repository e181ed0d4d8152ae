/*
 * Header item for a competitions page that picks its description text and image from the tag once,
 * at construction, then loads both resources into the header's image and text views during bind.
 */
package com.valsarex.competitions.presentation.utils.items

import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MyCompetitionsSinglePageHeaderItem(
	val tag: String) : Item<ViewHolder>() {
	
	/**
	 * Only the exact tag string selects the actual-competitions resources; any other tag,
	 * including an empty one, falls back to the history resources.
	 */
	val textId = if (tag == "ACTUAL COMPETITIONS VIEW") {
		R.string.competitions_main_description_actual
	} else {
		R.string.competitions_main_description_history
	}
	
	val imageId = if (tag == "ACTUAL COMPETITIONS VIEW") {
		R.drawable.cup_main_page
	} else {
		R.drawable.box_history_page
	}
	
	override fun getLayout() = R.layout.my_competitions_single_page_header
	
	override fun bind(viewHolder: ViewHolder, position: Int) {
		val image = viewHolder.itemView.findViewById<ImageView>(R.id.my_competitions_header_iv)
		image.setImageDrawable(
			ContextCompat.getDrawable(
				viewHolder.itemView.context, imageId))
		val textView = viewHolder.itemView.findViewById<TextView>(R.id.my_competitions_header_tv)
		textView.text = viewHolder.itemView.context.resources.getText(textId)
	}
}
