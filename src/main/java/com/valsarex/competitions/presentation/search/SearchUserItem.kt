/*
 * Renders one searched user as a Groupie row with avatar, name and selection checkbox, and reports
 * clicks through onClick with the row's view. The checkbox only mirrors model.selected at bind
 * time, so a changed selection shows only after the item is bound again.
 */
package com.valsarex.competitions.presentation.search

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.valsarex.competitions.R
import com.squareup.picasso.Picasso
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakutils.picasso.utils.PicassoTransformToCircle
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SearchUserItem(val model: CompetitionSearchUserModel,
                     val canSelect: Boolean,
                     val onClick: (item: SearchUserItem, view: View) -> Unit) : Item<ViewHolder>() {

    val TAG = "SearchUserItem"
    override fun getLayout(): Int {
        return R.layout.competitions_search_user_item
    }

    override fun bind(viewHolder: com.xwray.groupie.ViewHolder, position: Int) {
        with(viewHolder.itemView) {
            // Cancelling first keeps a pending load from an earlier bind of this recycled view
            // from landing on the wrong user.
            Picasso.get().cancelRequest(findViewById<ImageView>(R.id.competitions_search_user_item_image_avatar))
            // Shows a gender placeholder first: genderId 1 gives the man image, any other value
            // the girl one, and it stays when image_url is empty.
            findViewById<ImageView>(R.id.competitions_search_user_item_image_avatar).setImageResource(when (model.genderId) {
                1 -> R.drawable.without_avatar_man
                else -> R.drawable.without_avatar_girl
            })
            if (model.image_url.isNotEmpty()) {
                Picasso.get().load(model.image_url)
                        .noPlaceholder()
                        .transform(PicassoTransformToCircle(90))
                        .into(findViewById<ImageView>(R.id.competitions_search_user_item_image_avatar))
            }
            findViewById<TextView>(R.id.competitions_search_user_item_text_view_name).text = model.name
            findViewById<CheckBox>(R.id.competitions_search_user_item_check_box).isChecked = model.selected
            setOnClickListener {
                onClick(this@SearchUserItem, viewHolder.itemView)
            }
        }
    }
}
