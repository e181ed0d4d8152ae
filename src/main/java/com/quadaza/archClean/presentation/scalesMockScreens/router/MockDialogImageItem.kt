/*
 * Groupie row showing an image that Picasso loads from imageUrl, with height given in dp and
 * converted to pixels.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MockDialogImageItem(val imageUrl: String, val height: Int) : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.item_scales_mock_image

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The row wraps its content, so its height follows the image view's height set below.
        viewHolder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        viewHolder.itemView.findViewById<ImageView>(R.id.item_scales_mock_image).layoutParams.height =
                countDpInPixels(viewHolder.itemView.findViewById<ImageView>(R.id.item_scales_mock_image).context, height)

        // Picasso shows the placeholder until the image loads.
        val imageRequest = Picasso.get()
                .load(imageUrl)
                .placeholder(com.example.onboarding.R.drawable.no_image_200)

        imageRequest.into(viewHolder.itemView.findViewById<ImageView>(R.id.item_scales_mock_image))
    }

}
