/*
 * Renders a weekly step-rating member card from a RatingMemberCVModel in a content form and a
 * photo form. The content view fills in today's date, the week range taken from
 * ratingWeekDatePair, the member's position and step count, and a background chosen by rank. A
 * crown is shown only when the model asks for awards, and the avatar is set to a gender-based
 * default before Picasso loads the remote image. The photo view condenses the range, position and
 * steps into one text line under today's date.
 */
package com.quadaza.valsarex.onetrakshare.customViews.competitions

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.squareup.picasso.Picasso
import com.test.i_larin.onetrakutils.formatWithSeparator
import com.test.i_larin.onetrakutils.formatdmmyy
import com.test.i_larin.onetrakutils.picasso.utils.PicassoTransformToCircle
import com.test.i_larin.onetrakutils.picasso.utils.getCircleBitmap

import java.text.SimpleDateFormat
import java.util.Locale

class RatingMemberCV(context: Context) : BaseView<RatingMemberCVModel>(context) {

    override val photoLayout: Int get() = R.layout.competition_member_cv_photo

    override val layout: Int get() = R.layout.competition_member_cv

    override fun invalidateContentView(v: View) {
        mModel?.let { fitnessdayModel ->
            fitnessdayModel.date
            // The header always shows the current time, not the model's date field.
            v.findViewById<TextView>(R.id.competition_member_cv_date).text = formatdmmyy(System.currentTimeMillis())
            // Both ends of the week pair are formatted as dd.MM.yy in the device's default locale.
            val date1 = SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(fitnessdayModel.ratingWeekDatePair?.first)
            val date2 = SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(fitnessdayModel.ratingWeekDatePair?.second)
            v.findViewById<TextView>(R.id.competition_member_cv_ttl).text =
                    "Лидеры по пройденным шагам\n$date1 – $date2"
            v.findViewById<TextView>(R.id.competition_member_cv_rank_tv).text =
                    "${mModel?.position} место"
            v.findViewById<TextView>(R.id.competition_member_cv_steps_value).text =
                    "Количество шагов: ${formatWithSeparator((mModel?.stepsValue ?: 0).toFloat())}"
            // Positions 1, 2 and 3 get gold, silver and bronze backgrounds; any other position,
            // including null, gets the black one.
            when (mModel?.position) {
                1 -> v.findViewById<ImageView>(R.id.competition_member_cv_rank_oval).setImageResource(R.drawable.ic_gold_rectangle)
                2 -> v.findViewById<ImageView>(R.id.competition_member_cv_rank_oval).setImageResource(R.drawable.ic_silver_rectangle)
                3 -> v.findViewById<ImageView>(R.id.competition_member_cv_rank_oval).setImageResource(R.drawable.ic_bronze_rectangle)
                else -> v.findViewById<ImageView>(R.id.competition_member_cv_rank_oval).setImageResource(R.drawable.ic_black_rectangle)
            }
            // The crown appears only when showAward is exactly true. Each branch sets visibility
            // explicitly, so the result does not depend on what an earlier invalidate left on the
            // view.
            if (mModel?.showAward == true) {
                when (mModel?.position) {
                    1 -> {
                        v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).visibility = View.VISIBLE
                        v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).setImageResource(R.drawable.ic_big_crown_gold_icon)
                    }
                    2 -> {
                        v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).visibility = View.VISIBLE
                        v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).setImageResource(R.drawable.ic_big_crown_silver_icon)
                    }
                    3 -> {
                        v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).visibility = View.VISIBLE
                        v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).setImageResource(R.drawable.ic_big_crown_bronze_icon)
                    }
                    else -> v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).visibility = View.GONE
                }
            } else {
                v.findViewById<ImageView>(R.id.competition_member_cv_rank_icon).visibility = View.GONE
            }
        }
        // Gender-specific placeholder avatar shown until the remote avatar is loaded
        val src = BitmapFactory.decodeResource(
                v.context.resources,
                if (mModel?.genderId == 1) R.drawable.without_avatar_man_sharing else R.drawable.without_avatar_girl_sharing)
        // genderId 1 selects the man drawable, and any other value, including null, selects the
        // girl drawable. This part runs outside the let block, so it also runs when mModel is
        // null.
        v.findViewById<ImageView>(R.id.competition_member_cv_avatar).setImageBitmap(src.getCircleBitmap(90))
        // noPlaceholder leaves the circular default bitmap set just above in place while the
        // request runs. The same 90 circle transform makes the loaded avatar match that default.
        Picasso.get()
                .load(mModel?.avatarUrl)
                .noPlaceholder()
                .transform(PicassoTransformToCircle(90))
                .into(v.findViewById<ImageView>(R.id.competition_member_cv_avatar))
    }

    /**
     * Only the date line is guarded by the null check; the range and summary line below are built
     * even when mModel is null.
     */
    override fun invalidateContentPhotoView(v: View) {
        mModel?.let { fitnessdayModel ->
            fitnessdayModel.date
            v.findViewById<TextView>(R.id.competition_member_cv_photo_date).text =
                    formatdmmyy(System.currentTimeMillis())
        }
        // The week bounds are formatted here in the same dd.MM.yy way as in the content view.
        val date1 = SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(mModel?.ratingWeekDatePair?.first)
        val date2 = SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(mModel?.ratingWeekDatePair?.second)
        // The summary puts the range on the first line and, on the second, the position followed
        // by the separator-formatted step count, with null steps shown as 0.
        v.findViewById<TextView>(R.id.competition_member_cv_photo_tv).text =
                "Лидеры по шагам $date1–$date2\n${mModel?.position} место, ${formatWithSeparator((mModel?.stepsValue ?: 0).toFloat())} шагов"
    }
}
