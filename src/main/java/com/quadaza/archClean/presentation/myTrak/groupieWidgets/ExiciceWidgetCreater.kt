/*
 * Builds the large exercise-calories tile by passing the three progress values, the current value
 * and both click handlers into a MyTrakBigWidgetItemCalories. colorStart and colorEnd are both the
 * weight color, so the tile uses one color instead of a gradient.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.example.onboarding.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.NumberFormat

/**
 * click and clickAdd have no default lambdas, so every caller must supply both handlers.
 */
class ExiciceWidgetCreater(
    var isEnabled :Boolean,
    var progressValue1: Float,
    var progressValue2: Float,
    var progressValue3: Float,
    var currentValue: Float,
    var isAnimation :Boolean,
    var click :() ->Unit,
    var clickAdd :() ->Unit
) :GrooupyItemCreater {
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // The formatter rounds before formatting, so 152.5 shows as 153 and -0.4 as 0, and the
        // number is grouped by the default locale.
        return MyTrakBigWidgetItemCalories(
            displayWidth = displayWidth,
            isEnabledView = isEnabled,
            imageShow = R.drawable.ic_burn,
            imageHide = R.drawable.ic_burn_disable,
            colorStart = R.color.weight,
            colorEnd = R.color.weight,
            progressValue1 = progressValue1,
            progressValue2 = progressValue2,
            progressValue3 = progressValue3,
            subCurValueBottom = "ккал",
            currentValue = currentValue,
            formater = { value ->
                (NumberFormat.getInstance().format(Math.round(value)))
            },
            subCurValueTop = "Упражнение",
            isAnimation = isAnimation,
            click = click,
            clickAdd = clickAdd
        )
    }
}
