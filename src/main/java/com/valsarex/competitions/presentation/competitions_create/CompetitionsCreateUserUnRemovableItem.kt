/*
 * Renders one participant row that has no remove control. Each bind puts a gender-based
 * placeholder avatar in place, then loads the remote image over it as a circle. The cache for that
 * image is invalidated only on the first bind of each item instance.
 */
package com.valsarex.competitions.presentation.competitions_create

import com.valsarex.competitions.R
import com.squareup.picasso.Picasso
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakutils.picasso.utils.PicassoTransformToCircle
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.competitions_create_user_noremove_item.view.*

class CompetitionsCreateUserUnRemovableItem(val model: CompetitionSearchUserModel) : Item<ViewHolder>() {
    var shouldReload = true
    override fun getLayout(): Int {
        return R.layout.competitions_create_user_noremove_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) = with(viewHolder.itemView) {
        // A genderId of 1 picks the man placeholder. Any other value, including unknown ones,
        // picks the girl placeholder.
        val res = if (model.genderId == 1) R.drawable.without_avatar_man else R.drawable.without_avatar_girl
        this@with.competitions_create_user_remove_item_avatar
                .setImageResource(res)
        // The flag is set to false right after the first invalidation. Later rebinds, such as
        // scrolling, reuse Picasso's cache instead of fetching the image again.
        if (shouldReload) {
            Picasso.get()
                    .invalidate(model.image_url)
            shouldReload = false
        }
        // With an empty URL no load is started, so the placeholder set above stays visible.
        if (model.image_url.isNotEmpty())
            Picasso.get()
                    .load(model.image_url)
                    .noPlaceholder()
                    .transform(PicassoTransformToCircle(90))
                    .into(this@with.competitions_create_user_remove_item_avatar)
        this@with.competitions_create_user_remove_item_name.text = model.name
        Unit
    }
}
