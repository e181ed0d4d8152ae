/*
 * Shows average and total distance in kilometres. Construction inflates the layout and starts both
 * fields at zero. Inputs are divided by 1000 and formatted with up to two decimals.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import java.text.DecimalFormat

class DetailStatDistanceInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {
    /**
     * Declared before the init block so it already exists when initViews calls the setters.
     */
    private val decimalFormat = DecimalFormat("#.##")

    init {
        this.initViews(context)
    }

    private fun initViews(context: Context){
        inflate(context, R.layout.detail_distance_top, this)

        setAverageDistance()
        setTotalDistance()
    }

    /**
     * 5432 gives 5.432, formatted as "5.43 км"; 2000 drops the zero fraction and shows "2 км".
     */
    fun setAverageDistance(value: Float = 0f) {
        decimalFormat.applyPattern("#.##")
        val textView = findViewById<TextView>(R.id.detail_distance_top_average_value)
        textView.text = "${decimalFormat.format(value/1000)} км"
    }

    fun setTotalDistance(value: Float = 0f) {
        decimalFormat.applyPattern("#.##")
        val textView = findViewById<TextView>(R.id.detail_distance_top_total_value)
        textView.text = "${decimalFormat.format(value/1000)} км"
    }
}
