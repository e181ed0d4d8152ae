/*
 * Binds an announcement subheading into a Groupie row; each bind sets the text, then applies bias
 * to the text view's horizontal position and alignment.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import android.view.Gravity

import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemTextSubHeader(val text: String, val bias: Float) : Item<ViewHolder>() {


    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val textView = findViewById<CustomTextView>(R.id.text_sub_header_item_text_view)
            textView.text = text
            // Runs on every bind, since a recycled row may carry a previous item's bias; the
            // constraints are rebuilt from the layout file each time.
            changeBias(
                R.layout.item_announce_text_sub_header,
                findViewById(R.id.item_text_sub_header_container),
                R.id.text_sub_header_item_text_view,
                bias,
                textView.context
            )
            if (bias > 0 && bias < 1) textView.gravity = Gravity.CENTER
            else textView.gravity = Gravity.LEFT
        }
    }

    override fun getLayout(): Int = R.layout.item_announce_text_sub_header
}
