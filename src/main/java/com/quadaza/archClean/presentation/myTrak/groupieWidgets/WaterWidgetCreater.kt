/*
 * Wraps the water amount in the shared big widget item. The formatter prints the number only, and
 * the unit text goes separately as subCurValueBottom.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.quadaza.obletix.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Locale

class WaterWidgetCreater (
        var isEnabled: Boolean,
        var goalsValue: Int,
        var currentValue: Float,
        var isAnimation: Boolean,
        var click: () -> Unit = {}
) : GrooupyItemCreater {
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // With a value of 1250 the formatter divides to 1.25 and prints "1.25". The separator
        // follows the default locale, so a Russian locale shows "1,25".
        return MyTrakBigWidgetItem(displayWidth,
                isEnabled,
                false,
                R.drawable.ic_water,
                R.drawable.ic_water_disable,
                R.color.water,
                R.color.water1,
                goalsValue,
                currentValue,
                // millilitres shown as litres
                formater = { value -> String.format(Locale.getDefault(), "%.2f", value / 1000)},
                subCurValueBottom = "литров",
                click = click,
                isAnimation = isAnimation
        )
    }
}
