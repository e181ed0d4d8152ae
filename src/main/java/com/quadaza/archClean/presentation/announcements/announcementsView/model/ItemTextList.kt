/*
 * Binds one bulleted line of announcement text into a Groupie row whose layout comes from
 * getLayout.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemTextList(val text: String, val bias: Float) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val textView = findViewById<CustomTextView>(R.id.item_list_text_text_view)
            // Prefixes a bullet and a space, so text "Milk" shows as "• Milk".
            textView.text = "\u2022 $text"
        }
    }

    override fun getLayout(): Int = R.layout.item_announce_list_text
}
