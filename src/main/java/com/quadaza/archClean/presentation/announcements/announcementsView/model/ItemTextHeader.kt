/*
 * Binds one announcement heading into a Groupie row: sets the text, moves its view horizontally by
 * bias via changeBias, and derives text gravity from the same bias.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import android.view.Gravity

import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemTextHeader(val text: String, val bias: Float) : Item<ViewHolder>() {


    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val textView = findViewById<CustomTextView>(R.id.text_header_item_text_view)
            textView.text = text
            changeBias(
                R.layout.item_announce_text_header,
                findViewById(R.id.item_text_header_container),
                R.id.text_header_item_text_view,
                bias,
                textView.context
            )
            // Only a bias strictly between 0 and 1 centers text; 0.5 centers, while 0 and 1 both
            // give LEFT.
            if (bias > 0 && bias < 1) textView.gravity = Gravity.CENTER
            else textView.gravity = Gravity.LEFT
        }
    }

    override fun getLayout(): Int = R.layout.item_announce_text_header
}
