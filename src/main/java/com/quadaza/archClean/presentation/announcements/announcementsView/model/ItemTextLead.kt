/*
 * Binds an announcement lead paragraph into a Groupie row: the text is set, the view is shifted
 * horizontally by bias, and gravity follows that bias.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import android.view.Gravity

import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemTextLead(val text: String, val bias: Float) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val textView = findViewById<CustomTextView>(R.id.item_lead_text_text_view)
            textView.text = text
            // Rereads the same layout Groupie inflated, so the row's constraints are reset from
            // its own file before the new bias applies.
            changeBias(
                R.layout.item_announce_lead_text,
                findViewById(R.id.item_lead_text_container),
                R.id.item_lead_text_text_view,
                bias,
                textView.context
            )
            if (bias > 0 && bias < 1) textView.gravity = Gravity.CENTER
            else textView.gravity = Gravity.LEFT
        }
    }

    override fun getLayout(): Int = R.layout.item_announce_lead_text
}
