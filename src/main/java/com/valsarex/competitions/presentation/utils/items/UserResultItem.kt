/*
 * Binds one weekly-rating participant to a Groupie row: position and name, step count, avatar and
 * a medal crown for places one to three. bind reapplies every listener, text colour and image on
 * each call because rows are reused. The owner's row gets gold text and no click listener; other
 * rows report their model through onItemClickListener. setAvatar first shows a default picture
 * chosen by gender, then loads a non-empty URL through PicassoTransformToCircle.
 */
package com.valsarex.competitions.presentation.utils.items

import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.valsarex.competitions.R
import com.squareup.picasso.Picasso
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel
import com.test.i_larin.onetrakutils.formatWithSeparator
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible
import com.test.i_larin.onetrakutils.visibleIf
import com.test.i_larin.onetrakutils.picasso.utils.PicassoTransformToCircle
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.competitions_main_user_result_item.view.*

class UserResultItem @JvmOverloads constructor(
        val participantModel: WeeklyRatingParticipantModel,
        val onItemClickListener: (WeeklyRatingParticipantModel) -> Unit,
        val isOwner: Boolean,
        val shouldShowCrown: Boolean
        ): Item<ViewHolder>() {
    override fun getLayout() = R.layout.competitions_main_user_result_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            // Clearing the listener on the owner's row matters because a reused view may still
            // hold another participant's listener.
            if(!isOwner) {
                setOnClickListener {
                    onItemClickListener(participantModel)
                }
            } else {
                setOnClickListener(null)
            }

            setAvatar(competitions_user_result_image_avatar, participantModel.image_url)

            competitions_user_result_text_view_name.setTextStyle(isOwner)
            competitions_user_result_text_view_result_value.setTextStyle(isOwner)

            // For example, position 4 puts "4. " before the name.
            competitions_user_result_text_view_name.text = "${participantModel.position}. " + participantModel.name

            competitions_user_result_text_view_result_value.visible()
            competitions_user_result_text_view_result_value.text = formatWithSeparator(participantModel.steps.toFloat())

            // Visibility follows shouldShowCrown first; positions outside 1 to 3 then hide it, and
            // the gold drawable there only gives the when a value.
            competitions_main_user_result_item_image_crown.visibleIf(shouldShowCrown)
            // For example, position 2 with shouldShowCrown true shows the silver crown, while
            // position 5 stays hidden whatever the flag says.
            competitions_main_user_result_item_image_crown.setImageDrawable(
                    when(participantModel.position) {
                        1 -> ContextCompat.getDrawable(context, R.drawable.ic_small_crown_gold_icon)
                        2 -> ContextCompat.getDrawable(context, R.drawable.ic_small_crown_silver_icon)
                        3 -> ContextCompat.getDrawable(context, R.drawable.ic_small_crown_bronze_icon)
                        else -> {
                            competitions_main_user_result_item_image_crown.gone()
                            ContextCompat.getDrawable(context, R.drawable.ic_small_crown_gold_icon)
                        }
                    }
            )

        }
    }

    // The default picture is set before any load, so an empty URL or a slow load never shows a
    // previous row's avatar. A genderId of 1 picks the male default, and any other value picks the
    // female one. For an empty URL the pending request is cancelled, so an earlier load cannot
    // overwrite the default.
    private fun setAvatar(imageView: ImageView, url: String) {
        imageView.setImageResource(when(participantModel.genderId == 1) {
            true -> R.drawable.without_avatar_man
            false -> R.drawable.without_avatar_girl
        })

        if (url.isNotEmpty()) {
            Picasso.get().load(url).noPlaceholder().transform(PicassoTransformToCircle(90)).into(imageView)
        } else {
            Picasso.get().cancelRequest(imageView)
        }
    }

    // Owner rows use gold3 and all other rows use gray5; since both branches set a colour, a
    // reused view always loses its previous style.
    private fun TextView.setTextStyle(isOwner: Boolean) {
        if (isOwner) {
            setTextColor(ContextCompat.getColor(context, R.color.gold3))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.gray5))
        }
    }
}
