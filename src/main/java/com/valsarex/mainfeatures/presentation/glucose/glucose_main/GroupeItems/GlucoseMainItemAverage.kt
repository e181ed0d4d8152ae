/*
 * Groupie item that fills the averages card. Four sub-groups share the same child ids, and each
 * gets a title, an icon and an average value. Max and min readings are then shown with their
 * times. setDataAvg turns each average into text and picks its colour from GlucoseLevel.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valsarex.mainfeatures.R
import com.obletix.glucose.GlucoseLevel
import com.test.i_larin.onetrakutils.formatFloat1WithZero
import com.test.i_larin.onetrakutils.formatHHmm
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class GlucoseMainItemAverage(
        var model: GlucoseMainItemAverageModel
) : Item<ViewHolder>(){

    override fun getLayout(): Int {
        return R.layout.glucose_main_item_average
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(viewHolder.itemView) {
            // findViewById inside apply searches only within this group, which is why the same
            // child ids can repeat in all four groups.
            findViewById<View>(R.id.groupAvgAll).apply {
                findViewById<TextView>(R.id.tVTitle).text = "Ср. за сутки"
                findViewById<ImageView>(R.id.iV).setImageResource(R.drawable.ic_bp_24_light_style)
                // isDay is true for the daily and after-meal averages and false for the fasting
                // and night averages, so GlucoseLevel judges each against a different scale.
                setDataAvg(model.glucoseDayAverage, true)
            }

            findViewById<View>(R.id.groupAfterWakingUp).apply {
                findViewById<TextView>(R.id.tVTitle).text = "Ср. натощак"
                findViewById<ImageView>(R.id.iV).setImageResource(R.drawable.ic_glucose_beforefood)
                setDataAvg(model.glucoseAfterWakingUpAverage, false)
            }

            findViewById<View>(R.id.groupAvgAfterMeal).apply {
                findViewById<TextView>(R.id.tVTitle).text = "Ср. после еды"
                setDataAvg(model.glucoseAfterMealAverage, true)
                findViewById<ImageView>(R.id.iV).setImageResource(R.drawable.ic_glucose_afterfood)
            }

            findViewById<View>(R.id.groupAvgNight).apply {
                findViewById<TextView>(R.id.tVTitle).text = "Ср. за ночь"
                setDataAvg(model.glucoseNightAverage, false)
                findViewById<ImageView>(R.id.iV).setImageResource(R.drawable.ic_bp_night_light_style)
            }

            // When glucoseMax is set, glucoseTimeMax must also be set, or the !! throws. With no
            // max, a dash is shown and the title and time are hidden.
            model.glucoseMax?.let {

                findViewById<TextView>(R.id.glucoseMax)
                        .text = formatFloat1WithZero(it)
                findViewById<TextView>(R.id.glucoseMaxTitle).visible()
                findViewById<TextView>(R.id.glucoseMaxTime).visible()
                findViewById<TextView>(R.id.glucoseMaxTime)
                        .text = formatHHmm(model.glucoseTimeMax!!)

            } ?: run {
                findViewById<TextView>(R.id.glucoseMax)
                        .text = "-"
                findViewById<TextView>(R.id.glucoseMaxTitle).gone()
                findViewById<TextView>(R.id.glucoseMaxTime).gone()
            }

            // Same rule as for the max: glucoseMin needs glucoseTimeMin, and a null min shows a
            // dash with its title and time hidden.
            model.glucoseMin?.let {
                findViewById<TextView>(R.id.glucoseMin)
                        .text = formatFloat1WithZero(it)
                findViewById<TextView>(R.id.glucoseMinTitle).visible()
                findViewById<TextView>(R.id.glucoseMinTime).visible()
                findViewById<TextView>(R.id.glucoseMinTime)
                        .text = formatHHmm(model.glucoseTimeMin!!)

            } ?: run {
                findViewById<TextView>(R.id.glucoseMin)
                        .text = "-"
                findViewById<TextView>(R.id.glucoseMinTitle).gone()
                findViewById<TextView>(R.id.glucoseMinTime).gone()
            }
        }

    }

    /**
     * A null value and a value of 0 or less render the same way: a dash in gray with tVNode
     * hidden. For example, 0f shows "-".
     */
    fun View.setDataAvg(value: Float?, isDay : Boolean) {
        value?.let {
            // Every branch sets the text colour and the visibility of tVNode, because a recycled
            // holder would otherwise keep the previous binding's colour or hidden state.
            if (it > 0)  {
                findViewById<TextView>(R.id.tVNode)
                        .visible()

                findViewById<TextView>(R.id.tVValue).text = formatFloat1WithZero(it)
                val level = GlucoseLevel.valOf(it, isDay)
                // Only high readings get the level colour, the rest stay gray
                if (level != GlucoseLevel.HIGH && level != GlucoseLevel.VERY_HIGH) {
                    findViewById<TextView>(R.id.tVValue)
                            .setTextColor(ContextCompat.getColor(context, R.color.gray5))
                    findViewById<TextView>(R.id.tVNode)
                            .setTextColor(ContextCompat.getColor(context, R.color.gray5))
                } else {
                    findViewById<TextView>(R.id.tVValue)
                            .setTextColor(ContextCompat.getColor(context, level.collor))
                    findViewById<TextView>(R.id.tVNode)
                            .setTextColor(ContextCompat.getColor(context, level.collor))
                }
            } else {
                findViewById<TextView>(R.id.tVValue).text = "-"
                findViewById<TextView>(R.id.tVValue)
                        .setTextColor(ContextCompat.getColor(context, R.color.gray5))
                findViewById<TextView>(R.id.tVNode)
                        .gone()
            }


        }?: run {
            findViewById<TextView>(R.id.tVValue).text = "-"
            findViewById<TextView>(R.id.tVValue)
                    .setTextColor(ContextCompat.getColor(context, R.color.gray5))
            findViewById<TextView>(R.id.tVNode)
                    .gone()
        }

    }
}
