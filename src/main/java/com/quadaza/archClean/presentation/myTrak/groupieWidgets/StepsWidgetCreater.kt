/*
 * Wraps the step count in the shared big widget item, with the count converted to Float.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.quadaza.obletix.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.NumberFormat

class StepsWidgetCreater (
    var isEnabled: Boolean,
    var goalsValue: Int,
    var currentValue: Int,
    var isAnimation: Boolean,
    var click: () -> Unit = {}
) : GrooupyItemCreater {
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // NumberFormat.getInstance() follows the default locale, so 12345 shows as "12,345" in an
        // English locale. The whole-number Float prints with no ".0", because the default pattern
        // drops a zero fraction.
        return MyTrakBigWidgetItem(displayWidth,
            isEnabled,
            false,
            R.drawable.ic_steps,
            R.drawable.ic_steps_disable,
            R.color.steps,
            R.color.steps1,
            goalsValue,
            currentValue.toFloat(),
            formater =  { value-> NumberFormat.getInstance().format(value) },
            subCurValueBottom = "шагов",
            click = click,
            isAnimation = isAnimation
        )
    }
}
