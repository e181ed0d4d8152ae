/*
 * Renders one announcement image as a Groupie list item. The item picks its layout and placeholder
 * from its ImageSize and loads imageUrl with Picasso once the image view has a measured size. For
 * FULL_SCREEN, bind posts a runnable to the image view so the load runs after the pending layout
 * pass. For the other sizes, bind registers a global layout listener that removes itself after its
 * first callback. The two companion counters are shared by all instances and only feed log
 * messages.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import android.view.ViewTreeObserver
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import timber.log.Timber

/**
 * imageSize selects the layout, the placeholder and the bind branch, and imageUrl is handed
 * straight to Picasso.
 */
open class ImageItem(
    val type: ItemType,
    val imageSize: ImageSize,
    val imageUrl: String
) : Item<ViewHolder>() {

    /**
     * These are static, so they count across every ImageItem; their values appear only in Timber
     * log text.
     */
    companion object{
        var layoutCount = 0
        var bindCount = 0
    }
    /**
     * Each size has its own layout, so each bind branch must look up the image view id that
     * belongs to that layout.
     */
    override fun getLayout() =
        when (imageSize) {
            ImageSize.FULL_SCREEN -> R.layout.item_announce_image_full_screen
            ImageSize.SIZE_1 -> R.layout.item_announce_image_size1
            ImageSize.SIZE_2 -> R.layout.item_announce_image_size2
            ImageSize.SIZE_3 -> R.layout.item_announce_image_size3
        }

    /**
     * Placeholders come from the com.example.onboarding R class; SIZE_3 reuses the same 200
     * drawable as FULL_SCREEN.
     */
    private fun getPlaceHolder(imageSize: ImageSize) =
        when (imageSize) {
            ImageSize.FULL_SCREEN -> com.example.onboarding.R.drawable.no_image_200
            ImageSize.SIZE_1 -> com.example.onboarding.R.drawable.no_image_52
            ImageSize.SIZE_2 -> com.example.onboarding.R.drawable.no_image_120
            ImageSize.SIZE_3 -> com.example.onboarding.R.drawable.no_image_200
        }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        when (imageSize) {
            ImageSize.FULL_SCREEN -> {
                Timber.tag(" getViewTreeObserver").i(": FULL_SCREEN" + (bindCount++)  )

                // Posting defers the load until after the view's queued layout, so the width read
                // inside the runnable is the measured one rather than 0.
                viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_full_screen_image).post (object :
                    Runnable {
                    override fun run( ) {
                        Timber.tag(" getViewTreeObserver").i(": onGlobalLayout" +  (layoutCount++)  +"  " + this@ImageItem )
                        // A height of 0 in resize tells Picasso to keep the aspect ratio, so a
                        // view measured 328 px wide gets a 328 px wide bitmap with a proportional
                        // height.
                        Picasso.get()
                            .load(imageUrl)
                            .placeholder(getPlaceHolder(imageSize)).resize(viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_full_screen_image).width, 0).into(viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_full_screen_image))
                    }
                })

            }
            ImageSize.SIZE_1 -> {
                // The listener fires after layout, so both the width and the height of the image
                // view are already measured when the load starts.
                viewHolder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        // Both measured dimensions are passed, so the bitmap is scaled to exactly
                        // the view's box, for example 52 by 52 if it is laid out at that size.
                        Picasso.get().load(imageUrl).placeholder(getPlaceHolder(imageSize)).resize(
                            viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size1_image).width,
                            viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size1_image).height).into(viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size1_image))
                        // Removing the listener inside the callback limits the load to one per
                        // bind; otherwise every later layout pass would start another request.
                        viewHolder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    }
                })
            }
            // Same one-shot listener pattern as SIZE_1, applied to the size2 image view.
            ImageSize.SIZE_2 -> {
                viewHolder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        Picasso.get().load(imageUrl).placeholder(getPlaceHolder(imageSize)).resize(
                            viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size2_image).width,
                            viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size2_image).height).into(viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size2_image))
                        viewHolder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    }
                })
            }
            ImageSize.SIZE_3 -> {
                viewHolder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        // As with FULL_SCREEN, height 0 keeps the aspect ratio, but the timing
                        // comes from the layout listener instead of post.
                        Picasso.get().load(imageUrl).placeholder(getPlaceHolder(imageSize)).resize(viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size3_image).width, 0).into(viewHolder.itemView.findViewById<ImageView>(R.id.item_announce_image_size3_image))
                        viewHolder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    }
                })
            }
        }

    }
}
