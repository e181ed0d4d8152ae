/*
 * A header row with a title and a share icon. bind sets the title from headerText, attaches a
 * click handler that passes the view's context to shareButtonListener, and uses enableShareButton
 * both to pick the icon and to enable or disable the button.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.valsarex.competitions.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TopWeekHeaderItem(
        private val headerText:String,
        private val shareButtonListener: ((context:Context) -> Unit)? = null,
        val enableShareButton:Boolean = false
)
:Item<ViewHolder>(){
    override fun getLayout()= R.layout.competitions_main_shadowed_header_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.competitions_invitation_participant_list_header_title_tv).text = headerText
            // The handler is attached on every bind; when shareButtonListener is null, a tap does
            // nothing.
            findViewById<ImageView>(R.id.shadowed_header_item_image_share_button).setOnClickListener {
                shareButtonListener?.invoke(it.context)
            }
            findViewById<ImageView>(R.id.shadowed_header_item_image_share_button).setImageResource(if(enableShareButton) R.drawable.ic_share_black else R.drawable.ic_share)
            // A disabled view does not deliver clicks, so with enableShareButton false the
            // listener never runs, even though it is set.
            findViewById<ImageView>(R.id.shadowed_header_item_image_share_button).isEnabled = enableShareButton
        }
    }
}
