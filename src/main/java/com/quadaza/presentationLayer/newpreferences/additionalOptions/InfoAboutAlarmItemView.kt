/*
 * Binds one alarm entry to a row of groupie_alarm_info_item for the Groupie list in
 * InfoAboutAlarmActivity.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import android.support.v4.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class InfoAboutAlarmItemView(var model: Pair<String, Boolean>) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(viewHolder.itemView) {
            findViewById<TextView>(R.id.groupie_alarm_info_item_text_view_name).text = model.first
            // The state must be non-null because !! throws otherwise, and false uses GONE so the
            // marker takes no space.
            findViewById<ImageView>(R.id.groupie_alarm_info_item_is_on).visibility = if (model.second!!) View.VISIBLE else View.GONE
        }
    }

    override fun getLayout(): Int {
        return R.layout.groupie_alarm_info_item
    }
}
