package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.example.onboarding.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.NumberFormat

/**
 * Shows value with default-locale NumberFormat, so separators follow the device locale.
 */
class BurnCaloriesWidgetCreater(
    var isEnabled :Boolean,
    var value:Float,
    var click :() -> Unit = {}
) :GrooupyItemCreater {
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        return MyTrakSmallWidgetItem(
            size = displayWidth,
            isEnabled = isEnabled,
            enabledIcon = R.drawable.ic_burn,
            disableIcon = R.drawable.ic_burn_disable,
            colorIcon = R.color.burn,
            formateNumber = { value ->
                (NumberFormat.getInstance().format(value))
            },
            calories = value,
            units = "ккал",
            clickAdd = click
        )
    }
}
