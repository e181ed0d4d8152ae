/*
 * Empty-state list item that sets its message from the tag and stretches its container in bind, so
 * the placeholder is never shorter than itemHeight pixels.
 */
package com.valsarex.competitions.presentation.utils.items

import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class NoCompetitionItem(
	val itemHeight: Int,
	val mTag: String) : Item<ViewHolder>() {
	
	override fun getLayout(): Int {
		return R.layout.competitions_main_no_competitions
	}
	
	
	override fun bind(viewHolder: ViewHolder, position: Int) {
		
		// An exact match on the tag shows the no-active-competitions message; every other tag
		// shows the never-participated message.
		if (mTag == "ACTUAL COMPETITIONS VIEW") {
			viewHolder.itemView.findViewById<TextView>(R.id.no_competition_tv).text =
				"У вас нет активных соревнований. Но вы можете создать новое или посмотреть историю."
		} else {
			viewHolder.itemView.findViewById<TextView>(R.id.no_competition_tv).text =
				"Вы еще не участвовали в соревнованиях"
		}
		
		val container = viewHolder.itemView
			.findViewById<ConstraintLayout>(R.id.competitions_main_no_competition_container)
		val params = container.layoutParams
		
		// The text is set on every bind, but the height is only raised, never reduced.
		if (itemHeight > params.height) {
			params.height = itemHeight
			viewHolder.itemView
				.findViewById<ConstraintLayout>(R.id.competitions_main_no_competition_container)
				.layoutParams = params
		}
	}
}
