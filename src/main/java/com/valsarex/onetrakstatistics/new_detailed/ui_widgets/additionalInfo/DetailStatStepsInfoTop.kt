/*
 * Shows average steps, distance and calories plus a total step count for a steps detail view.
 * Construction inflates the layout and zeroes the three averages. The total is set only when a
 * caller calls setTotalSteps.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import java.text.DecimalFormat

class DetailStatStepsInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {
    /**
     * Declared before init so it is ready when initViews calls setDistance.
     */
    private val decimalFormat = DecimalFormat("#.##")

    init {
        this.initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.detail_steps_top, this)

        setSteps()
        setDistance()
        setCalories()
    }

    /**
     * Steps and calories are printed as given, with no grouping or rounding.
     */
    fun setSteps(value: Int = 0) {
        val textView = findViewById<TextView>(R.id.detail_steps_top_steps_average_value)
        textView.text = "${value} ш"
    }

    /**
     * Input is divided by 1000 and kept to two decimals, so 3456 shows as "3.46 км".
     */
    fun setDistance(value: Float = 0f) {
        decimalFormat.applyPattern("#.##")
        val textView = findViewById<TextView>(R.id.detail_steps_top_distance_average_value)
        textView.text = "${decimalFormat.format(value / 1000)} км"
    }

    fun setCalories(value: Int = 0) {
        val textView = findViewById<TextView>(R.id.detail_steps_top_calories_average_value)
        textView.text = "${value} ккал"
    }

    fun setTotalSteps(value: Int = 0) {
        val textView = findViewById<TextView>(R.id.detail_steps_top_total_steps_value)
        textView.text = "$value ш"
    }
}
