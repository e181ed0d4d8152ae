/*
 * Binds one AnnouncementsContractModel into an announcement list row. Read state picks the card
 * colour and the preview typeface, then the preview text, round icon and time hint are filled in.
 * AnnouncementsListFragment re-binds a row through notifyChanged after marking it read, and that
 * second bind applies the read styling here.
 */
package com.quadaza.archClean.presentation.announcements.pagination

import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.widget.ImageView

import com.quadaza.application.ValsaRexLifeConsts
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.quadaza.archClean.utils.view.CircleTransform
import com.quadaza.ui.view.TextView.CustomTextView
import com.obletix.text_font.CustomTypeface
import com.squareup.picasso.Picasso
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.formatDateOffsetHintForAnnouncements
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class AnnouncementListItem(val model: AnnouncementsContractModel) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView

        // Both branches set both the card colour and the preview typeface, so a row view reused
        // from an unread item is fully reset when bound to a read one.
        if (!model.isRead) {
            view.findViewById<CardView>(R.id.item_announcements_list_card_view)
                    .setBackgroundColor(ContextCompat.getColor(view.context, com.example.onboarding.R.color.gold0))

           view.findViewById<CustomTextView>(R.id.item_announcements_list_text_view_preview)
                    .setupNewTypefaceIndex(CustomTypeface.robotoMedium)

        } else {
            view.findViewById<CustomTextView>(R.id.item_announcements_list_text_view_preview)
                    .setupNewTypefaceIndex(CustomTypeface.robotoRegular)

            view.findViewById<CardView>(R.id.item_announcements_list_card_view)
                    .setBackgroundColor(ContextCompat.getColor(view.context, com.example.onboarding.R.color.white))
        }

        // A null preview leaves the text view untouched, so it keeps whatever text the view last
        // showed.
        if (model.previewText != null) {
            view.findViewById<CustomTextView>(R.id.item_announcements_list_text_view_preview)
                    .text = model.previewText
        }

        // The icon URL is the media prefix plus iconUrl; the placeholder shows until Picasso loads
        // the image, and CircleTransform crops it round.
        Picasso.get().load(ValsaRexLifeConsts.getMediaURLPrefix() + model.iconUrl)
                .transform(CircleTransform())
                .placeholder(com.example.onboarding.R.drawable.no_image_52)
                .into(view.findViewById<ImageView>(R.id.item_announcements_list_image_icon))

        view.findViewById<CustomTextView>(R.id.item_announcements_list_text_view_time)
                .text = formatDateOffsetHintForAnnouncements(model.startTime)
    }

    override fun getLayout(): Int = R.layout.item_announce_list
}
