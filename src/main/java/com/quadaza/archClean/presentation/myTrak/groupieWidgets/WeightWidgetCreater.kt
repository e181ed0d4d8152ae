/*
 * Wraps body weight in the shared big widget item, with one colour resource used for both colour
 * arguments. It builds a caption from the gap between goal and current value and supplies its own
 * closeness percentage.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.example.onboarding.R
import com.test.i_larin.onetrakutils.formatFloat2
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Locale
import kotlin.math.abs

class WeightWidgetCreater (
    var isEnabled: Boolean,
    var goalsValue: Int,
    var currentValue: Float,
    var isAnimation: Boolean,
    var click: () -> Unit = {}
) : GrooupyItemCreater{
    // The formatter drops a zero tenth: 72.0 gives "72" and 72.4 gives "72.4". The caption counts
    // the goal as reached only when the gap times 100 truncates to 0, so goal 70 with 70.004
    // counts as reached. For 72.5 the absolute gap 2.5 goes through formatFloat2.
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // calculateCurPercent treats overshoot like undershoot. With goal 70, both 63 and 77 give
        // (70 − 7) / 70 = 0.9, or 90. A value of 150 gives a negative ratio, which is clamped to
        // 0.
        return MyTrakBigWidgetItem(displayWidth,
            isEnabled,
            false,
            R.drawable.ic_weight,
            R.drawable.ic_weight_disable,
            R.color.weight,
            R.color.weight,
            goalsValue,
            currentValue,
            formater =  { value->
                if ((value*10).toInt() %10 == 0)
                    value.toInt().toString()
                else  String.format(Locale.getDefault(), "%.1f", value)
            },
            subCurValueBottom = "кг",
            descriptionBottom = if (((goalsValue - this.currentValue) * 100).toInt() == 0) {
                "Цель достигнута"
            } else "осталось ${formatFloat2(abs(goalsValue - this.currentValue))} кг",
            click = click,
            isAnimation = isAnimation,
            // percentage of closeness to the goal, never below zero
            calculateCurPercent = { currentValue, goalsValue ->
                val g = (goalsValue - (abs(goalsValue - currentValue)))/goalsValue

                if (g < 0) 0F else  g * 100
            }
        )
    }
}
