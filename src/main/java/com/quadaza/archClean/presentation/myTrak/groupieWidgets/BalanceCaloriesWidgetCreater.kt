package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.example.onboarding.R
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.NumberFormat

/**
 * Negative currentValue means the goal is exceeded: the number is shown as its absolute value, and
 * textLeft switches from "осталось" to "больше на" to carry the sign.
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
        // The percent lambda returns 0 when ostVlue is zero or negative, avoiding division by
        // zero; value 300 with ostVlue 2000 gives (1700 * 100) / 2000 = 85.
        return MyTrakBigWidgetItem(
            size = displayWidth,
            isEnabled = isEnabled,
            isShowProgress = false,
            enabledIcon = R.drawable.ic_balance,
            disableIcon = R.drawable.ic_balance_disable,
            colorIconEnabled = R.color.new_balance,
            colorIconEnabledEnd = R.color.new_balance_my_track_end,
            goalsValue = goalsValue.toFloat(),
            currentValue = currentValue.toFloat(),
            formateNumber = { value ->
                (NumberFormat.getInstance().format(Math.abs(value)))
            },
            units = "ккал",
            textLeft = if (currentValue >= 0) "осталось" else "больше на",
            clickAdd = click,
            isShowStar = isShowStar,
            isAnimation = isAnimation,
            calculatePersent = { value, ostVlue ->
                if (ostVlue > 0)
                    ((ostVlue - value) * 100) / ostVlue
                else
                    0f

            }
        )
    }
}
