/*
 * A Groupie list item that shows one fixed string. getLayout supplies the row layout to inflate,
 * and bind writes textStr into that row's CustomTextView each time the row is bound to a position.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/*
Model for plain text view
 */
class MockDialogPlainTextItem (val textStr:String) : Item<ViewHolder> (){


    override fun bind(viewHolder: ViewHolder, position: Int) {

        val textView : CustomTextView = viewHolder.itemView.findViewById(R.id.item_scales_mock_plain_text_view)
        textView.text = textStr

    }

    override fun getLayout(): Int {
        return R.layout.item_scales_mock_plain_text
    }

}
