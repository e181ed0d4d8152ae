package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.quadaza.obletix.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Label-only tile with no number or units, and click defaults to a no-op.
 */
class BlooadPreasureWidgetCreater(
    var isEnabled :Boolean,
    var click:()->Unit ={}
) :GrooupyItemCreater{
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // The enabled icon comes from the obletix R class, while the disabled icon and color
        // come from onboarding.
        return MyTrakSmallWidgetItem(
            displayWidth = displayWidth,
            isEnabledView = isEnabled,
            imageShow = R.drawable.ic_pulse,
            imageHide = com.example.onboarding.R.drawable.ic_pulse_disable,
            collor = com.example.onboarding.R.color.pulse,
            title = "Давление",
            click = click
        )
    }
}
