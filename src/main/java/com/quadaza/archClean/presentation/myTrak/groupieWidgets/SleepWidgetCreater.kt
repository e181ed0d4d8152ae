/*
 * Builds the Groupie item for the sleep tile by passing the shared MyTrakBigWidgetItem the current
 * flags, goal, value and a minutes formatter. Each getItemView call builds a new item from the
 * mutable properties, so changes to them show only on the next call.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.quadaza.obletix.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SleepWidgetCreater (
    var isEnabled: Boolean,
    var goalsValue: Int,
    var currentValue: Float,
    var isAnimation: Boolean,
    var click: () -> Unit = {}
) : GrooupyItemCreater {
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        return MyTrakBigWidgetItem(displayWidth,
            isEnabled,
            false,
            R.drawable.ic_sleep,
            R.drawable.ic_sleep_disable,
            R.color.sleep_active,
            R.color.sleep_deep,
            goalsValue,
            currentValue,
            // minutes shown as h:mm
            formater = {  value ->
                buildString {
                    // Fractional minutes are truncated before splitting, so 125.7 gives h = 2 and
                    // m = 5, and the padding below turns that into "2:05".
                    val h =  value.toInt()/60
                    val m =  value.toInt()%60

                    append(h.toString())
                    append(":")
                    if (m<=9) append("0")
                    append(m.toString())
                }
            },
            click =  click,
            isAnimation = isAnimation
        )

    }
}
