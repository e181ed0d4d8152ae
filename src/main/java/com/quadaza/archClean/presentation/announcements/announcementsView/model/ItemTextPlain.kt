/*
 * Binds plain announcement body text into a Groupie row, placing it horizontally by bias, where 0
 * hugs the left and 1 the right, and choosing gravity to match.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import android.view.Gravity

import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemTextPlain(val text: String, val bias: Float) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val textView = findViewById<CustomTextView>(R.id.item_plain_text_text_view)
            textView.text = text
            changeBias(
                R.layout.item_announce_plain_text,
                findViewById(R.id.item_plain_text_container),
                R.id.item_plain_text_text_view,
                bias,
                textView.context
            )
            // Bias 0.3 gives CENTER; bias 0, 1 or any value outside the open range 0..1 gives
            // LEFT.
            if (bias > 0 && bias < 1) textView.gravity = Gravity.CENTER
            else textView.gravity = Gravity.LEFT
        }
    }

    override fun getLayout(): Int = R.layout.item_announce_plain_text
}
