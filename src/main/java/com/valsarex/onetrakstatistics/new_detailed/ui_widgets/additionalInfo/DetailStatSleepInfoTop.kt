/*
 * Shows average sleep time, efficiency, and the split between deep, light and active sleep as
 * labels and a coloured bar. Construction inflates the layout and gives the bar three colours but
 * sets no values. setSleepPercents picks minutes or percent for the labels from a stored
 * preference, while the bar always receives the percentages.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import com.obletix.progressBars.ColouredProgressBar
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.formatFloat1
import com.test.i_larin.onetrakutils.formatMinToString

class DetailStatSleepInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {

    init {
        this.initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.detail_sleep_top, this)

        val progressBar = findViewById<ColouredProgressBar>(R.id.progressBar_steps_sleep_info)
        // Colours are positional: the first pairs with deepPercent, the second with lightPercent
        // and the third with activePercent in setSleepPercents, so both arrays must keep the same
        // order.
        progressBar.setColors(intArrayOf(
                ContextCompat.getColor(context, R.color.deep_sleep),
                ContextCompat.getColor(context, R.color.water),
                ContextCompat.getColor(context, R.color.active_sleep)
        ))
    }

    /**
     * The minutes are rounded to a whole number first, so 479.6 becomes 480 and shows as "08:00".
     */
    fun setAverageSleep(mins: Float = 0f) {
        val textView = findViewById<TextView>(R.id.average_sleep_value)
        textView.text = "${Math.round(mins).formatTime()}"
    }

    fun setSleepPercents(deepPercent: Float, lightPercent: Float, activePercent: Float,
                         deepInMins: Float, lightInMins: Float, activeInMins: Float) {
        // The preference is read on every call, so a change shows the next time values are set.
        if (Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.bool) {
            var textView = findViewById<TextView>(R.id.deep_sleep_value)
            textView.text = "${formatFloat1(deepPercent)}%"
            textView = findViewById(R.id.light_sleep_value)
            textView.text = "${formatFloat1(lightPercent)}%"
            textView = findViewById(R.id.active_sleep_value)
            textView.text = "${formatFloat1(activePercent)}%"
        } else {
            // Minute values are rounded half up before formatting, so 89.5 is formatted as 90.
            var textView = findViewById<TextView>(R.id.deep_sleep_value)
            textView.text = "${Math.round(deepInMins).formatMinToString()}"
            textView = findViewById(R.id.light_sleep_value)
            textView.text = "${Math.round(lightInMins).formatMinToString()}"
            textView = findViewById(R.id.active_sleep_value)
            textView.text = "${Math.round(activeInMins).formatMinToString()}"
        }

        val progressBar = findViewById<ColouredProgressBar>(R.id.progressBar_steps_sleep_info)
        progressBar.setValues(floatArrayOf(deepPercent, lightPercent, activePercent))
    }

    /**
     * Rounded to a whole percent, so 87.5 shows as "88%".
     */
    fun setAverageEfficiency(valuePercent: Float) {
        val textView = findViewById<TextView>(R.id.sleep_eff)
        textView.text = "${Math.round(valuePercent)}%"
    }

    // Formats a number of minutes as HH:MM
    private fun Int.formatTime(): String {
        // For 125 minutes, hours is 2 and minutes 5, giving "02:05". Hours of 100 or more print
        // all their digits, as in "100:00".
        val hours = this / 60
        val minutes = this % 60

        val hoursString = if (hours < 10) "0$hours" else "$hours"
        val minutesString = if (minutes < 10) "0$minutes" else "$minutes"

        return "$hoursString:$minutesString"
    }
}
