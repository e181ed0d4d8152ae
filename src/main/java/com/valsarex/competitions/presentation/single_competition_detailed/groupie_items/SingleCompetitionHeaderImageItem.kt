/*
 * Draws the header of a detailed competition: a metric icon chosen from the competition's metric
 * type, and a cover image fetched from a URL with Picasso. Both are set inside bind, so every
 * rebind of a recycled view sets the icon again to match the current type.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.ImageView

import com.valsarex.competitions.R
import com.squareup.picasso.Picasso
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import org.jetbrains.anko.imageResource

class SingleCompetitionHeaderImageItem(
    val imageUrl: String,
    val type: EnumTypeMetric
) : Item<ViewHolder>() {
    val groupAdapter: GroupAdapter<ViewHolder> = GroupAdapter()

    override fun getLayout(): Int = R.layout.single_competition_header_with_image

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            when (type) {
                EnumTypeMetric.STEPS -> {
                    findViewById<ImageView>(R.id.single_competition_header_image_icon).imageResource =
                        R.drawable.ic_steps
                }
                EnumTypeMetric.DISTANCE -> {
                    findViewById<ImageView>(R.id.single_competition_header_image_icon).imageResource =
                        R.drawable.ic_distance
                }
            }

            // An empty URL skips the request entirely. noPlaceholder makes Picasso leave the
            // cover's current drawable in place while the image loads, instead of clearing it.
            if (imageUrl.isNotEmpty()) {
                Picasso.get()
                    .load(imageUrl)
                    .noPlaceholder()
                    .into(findViewById<ImageView>(R.id.single_competition_header_image_cover))
            }
        }
    }
}
