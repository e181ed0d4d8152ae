/*
 * A Groupie list item that only inflates the empty-widget layout and binds no data, so bind leaves
 * the view as inflated.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MyTrakEmptyWidgetItem: Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.mytrak_recycler_view_empty_widget_item
    }

}
