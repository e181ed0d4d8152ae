/*
 * Builds the small food-calories tile by passing the enabled flag, value and click handler into a
 * MyTrakSmallWidgetItem with the food icons, food color and the "ккал" label.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.quadaza.obletix.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.NumberFormat

/**
 * click defaults to a no-op lambda, so the tile can be built without a handler and a tap does
 * nothing.
 */
class FoodWidgetCreater(
    var isEnabled: Boolean,
    var value: Float,
    var click: () -> Unit = {}
) : GrooupyItemCreater {
    // The value is formatted with the default-locale NumberFormat without rounding, so fractional
    // calories keep their decimal part.
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // The enabled icon comes from the obletix R class, and the disabled icon and color
        // come from onboarding.
        return MyTrakSmallWidgetItem(
            displayWidth = displayWidth,
            isEnabledView = isEnabled,
            imageShow = R.drawable.ic_food,
            imageHide = com.example.onboarding.R.drawable.ic_food_disable,
            collor = com.example.onboarding.R.color.food,
            formater = { value ->
                (NumberFormat.getInstance().format(value))
            },
            value = value,
            description = "ккал",
            click = click
        )
    }
}
