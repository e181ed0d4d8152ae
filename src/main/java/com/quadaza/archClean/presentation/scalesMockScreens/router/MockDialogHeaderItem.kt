/*
 * Groupie list row that writes textStr into its layout's header text view, looking the view up
 * again on each bind.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MockDialogHeaderItem(val textStr: String) : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.item_scales_mock_header_text

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val textView =
            viewHolder.itemView.findViewById<CustomTextView>(R.id.item_scales_mock_header_text_view)

        textView.text = textStr
    }

}
