/*
 * Recycler row that fills a header layout from one CompetitionInvitationUserShortModel. Picasso
 * loads the avatar only when a URL is present.
 */
package com.valsarex.competitions.presentation.add_user_to_competition.groupie_items

import android.widget.ImageView
import android.widget.TextView

import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.add_user_to_competition.CompetitionInvitationUserShortModel
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * The invited user: avatar, name and city, above the list of competitions to invite to.
 */
class InviteUserHeaderItem(val user: CompetitionInvitationUserShortModel) : Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.invite_user_header_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.invite_user_header_name).text = user.name
        viewHolder.itemView.findViewById<TextView>(R.id.invite_user_header_city).text = user.city
        val avatar = viewHolder.itemView.findViewById<ImageView>(R.id.invite_user_header_avatar)
        // Reset on every bind so a recycled row never shows the previous user's avatar. With an
        // empty imageUrl, the placeholder is all that shows.
        avatar.setImageResource(R.drawable.invite_user_avatar_placeholder)
        if (user.imageUrl.isNotEmpty()) {
            // noPlaceholder keeps the drawable set above visible until the download replaces it.
            Picasso.get().load(user.imageUrl).noPlaceholder().into(avatar)
        }
    }
}
