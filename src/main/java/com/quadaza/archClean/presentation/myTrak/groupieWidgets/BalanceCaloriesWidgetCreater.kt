package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.example.onboarding.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.NumberFormat

/**
 * Negative currentValue means the goal is exceeded: the number is shown as its absolute value, and
 * subCurValueTop switches from "осталось" to "больше на" to carry the sign.
 */
class BalanceCaloriesWidgetCreater(
    var isEnabled :Boolean,
    var goalsValue:Int,
    var currentValue:Int,
    var isAnimation:Boolean,
    var click:()->Unit = {},
    var isShowStar:Boolean,
    var balanceCaloriesPercent:Float
) : GrooupyItemCreater {
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        // The percent lambda returns 0 when maxValue is zero or negative, avoiding division by
        // zero; value 300 with maxValue 2000 gives (1700 * 100) / 2000 = 85.
        return MyTrakBigWidgetItem(
            displayWidth = displayWidth,
            isEnabledView = isEnabled,
            isShowCurValuePercent = false,
            imageShow = R.drawable.ic_balance,
            imageHide = R.drawable.ic_balance_disable,
            colorStart = R.color.new_balance,
            colorEnd = R.color.new_balance_my_track_end,
            goalsValue = goalsValue,
            currentValue = currentValue.toFloat(),
            formater = { value ->
                (NumberFormat.getInstance().format(Math.abs(value)))
            },
            subCurValueBottom = "ккал",
            subCurValueTop = if (currentValue >= 0) "осталось" else "больше на",
            click = click,
            isShowStarManual = isShowStar,
            isAnimation = isAnimation,
            calculateCurPercent = { value, maxValue ->
                if (maxValue > 0)
                    ((maxValue - value) * 100) / maxValue
                else
                    0f

            }
        )
    }
}
