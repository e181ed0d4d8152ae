/*
 * Builds the small burned-calories tile by passing the enabled flag, value and click handler into
 * a MyTrakSmallWidgetItem with the burn icons, burn color and the "ккал" label.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.example.onboarding.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.NumberFormat

class BurnCaloriesWidgetCreater(
    var isEnabled :Boolean,
    var value:Float,
    var click :() -> Unit = {}
) :GrooupyItemCreater {
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // The formatter uses the default-locale NumberFormat and does not round, unlike the
        // exercise tile, so fractional calories stay visible.
        return MyTrakSmallWidgetItem(
            displayWidth = displayWidth,
            isEnabledView = isEnabled,
            imageShow = R.drawable.ic_burn,
            imageHide = R.drawable.ic_burn_disable,
            collor = R.color.burn,
            formater = { value ->
                (NumberFormat.getInstance().format(value))
            },
            value = value,
            description = "ккал",
            click = click
        )
    }
}
