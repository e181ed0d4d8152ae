/*
 * Shows three average calorie figures and a line-chart checkbox for a calories detail view.
 * Construction inflates the layout into this frame and sets each figure to zero, so the setters
 * work afterwards. Values are rounded to whole kilocalories. The checkbox itself holds the chart
 * mode that callers set, read and listen to.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R

class DetailStatCaloriesInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {

    init {
        this.initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.detail_calories_top, this)

        setBalanceAverage()
        setConsumptionAverage()
        setBurnedAverage()
    }

    /**
     * Math.round rounds half up to an Int, so 1499.5 shows as "1500 ккал" and the default shows "0
     * ккал".
     */
    fun setBalanceAverage(value: Float = 0f) {
        val textView = findViewById<TextView>(R.id.detail_calories_top_average_balance_value)

        textView.text = "${Math.round(value)} ккал"
    }

    fun setConsumptionAverage(value: Float = 0f) {
        val textView = findViewById<TextView>(R.id.detail_calories_top_average_consumption_value)

        textView.text = "${Math.round(value)} ккал"
    }

    fun setBurnedAverage(value: Float = 0f) {
        val textView = findViewById<TextView>(R.id.detail_calories_top_average_burned_value)

        textView.text = "${Math.round(value)} ккал"
    }

    /**
     * Setting isChecked to a different state notifies any listener registered through
     * setLineChartModeListener, so a call here after registration reaches that listener.
     */
    fun setLineChartMode(showLineChart: Boolean) {
        val checkbox = findViewById<CheckBox>(R.id.detail_calories_top_checkbox)
        checkbox.isChecked = showLineChart
    }

    fun isLineChartMode(): Boolean {
        val checkbox = findViewById<CheckBox>(R.id.detail_calories_top_checkbox)
        return checkbox.isChecked
    }

    fun setLineChartModeListener(listener: CompoundButton.OnCheckedChangeListener) {
        val checkbox = findViewById<CheckBox>(R.id.detail_calories_top_checkbox)
        checkbox.setOnCheckedChangeListener(listener)
    }
}
