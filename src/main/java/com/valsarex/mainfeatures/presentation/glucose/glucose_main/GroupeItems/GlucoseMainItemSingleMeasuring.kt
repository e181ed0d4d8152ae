/*
 * Shows one glucose measurement as a row in a Groupie list. It fills in the time, the measuring
 * period, the value and the level. The value and the level text take the level's color resource.
 * The note and mood icons are shown or hidden. A tap sends an analytics event and then runs the
 * supplied callback.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems

import android.support.v4.content.ContextCompat

import com.valsarex.mainfeatures.R
import com.valsarex.mainfeatures.business.interactor.glucose.GlucoseInteractorModel
import com.obletix.glucose.GlucoseMood
import com.test.i_larin.onetrakutils.formatFloat1WithZero
import com.test.i_larin.onetrakutils.formatHHmm
import com.test.i_larin.onetrakutils.visibleIf
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.glucose_main_item_single_measuring.view.*
import org.jetbrains.anko.textColor

class GlucoseMainItemSingleMeasuring(
        var model : GlucoseInteractorModel,
        var listemer : () -> Unit,
        var isDay : Boolean
) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {

            // The event is sent before the callback runs. The callback takes no arguments, so the
            // caller must capture which measurement it belongs to.
            setOnClickListener {
                ValsarexAnalytics.send(EventAnalytics.GLUCOSE_DETAIL_TAP)
                listemer.invoke()
            }

            // The note icon is hidden when the note is null or empty.
            imageViewNote.visibleIf(!model.note.isNullOrEmpty())

            time.text = formatHHmm(model.datetime)
            period.text = model.glucoseMeasuringPeriod.description
            glucoseValue.text = formatFloat1WithZero(model.value)
            val level = model.glucoseLevel

            // `this.level` is the view from the synthetic layout import, because the local `level`
            // value shadows that name inside this block.
            this.level.text = level.description
            glucoseValue.textColor = ContextCompat.getColor(context, level.collor)
            this.level.textColor = ContextCompat.getColor(context,level.collor)

            // If the mood maps to no image, the icon is hidden and no image resource is set on it.
            val image =  GlucoseMood.valOf(model.mood).image
            imageViewMood.visibleIf(image != null)
            image?.let {
                imageViewMood.setImageResource(it)
            }
        }

    }

    override fun getLayout(): Int {
        return R.layout.glucose_main_item_single_measuring
    }

}
