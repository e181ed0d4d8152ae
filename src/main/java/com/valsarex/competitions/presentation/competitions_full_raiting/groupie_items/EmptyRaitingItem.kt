/*
 * A blank list card that fills vertical space: bind sets its container's height to heightItem when
 * that is larger than the current layout height.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items

import android.support.constraint.ConstraintLayout

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Пустая карточка для заполнения расстояния
 */
class EmptyRaitingItem(val heightItem:Float):Item<ViewHolder>(){
    override fun getLayout()= R.layout.competitions_main_empty_raiting_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val layoutParams = findViewById<ConstraintLayout>(R.id.competitions_main_empty_raitng_conteiner).layoutParams

            // The height only grows and never shrinks; toInt truncates, so 120.7 becomes 120. If
            // the height is MATCH_PARENT (-1) or WRAP_CONTENT (-2), any non-negative heightItem
            // replaces it.
            if(heightItem > layoutParams.height) layoutParams.height = heightItem.toInt()

            // Assigning layoutParams back makes the view lay itself out again with the new height.
            findViewById<ConstraintLayout>(R.id.competitions_main_empty_raitng_conteiner).layoutParams = layoutParams
        }
    }
}
