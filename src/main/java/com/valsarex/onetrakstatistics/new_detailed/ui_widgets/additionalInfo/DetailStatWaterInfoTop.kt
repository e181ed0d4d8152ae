/*
 * Shows average and total water intake in litres. Construction inflates the layout and starts both
 * values at zero.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import java.text.DecimalFormat

class DetailStatWaterInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {
    /**
     * Initialized before init runs, so the setters called from initViews can use it.
     */
    val decimalFormat = DecimalFormat("#.##")

    init {
        this.initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.detail_water_top, this)

        setAverageWater()
        setTotalWater()
    }

    /**
     * Input is divided by 1000 and kept to two decimals, so 1500 shows as "1.5 л" and 250 as "0.25
     * л".
     */
    fun setAverageWater(value: Float = 0f) {
        val textView = findViewById<TextView>(R.id.detail_water_top_average_value)
        textView.text = "${decimalFormat.format(value / 1000)} л"
    }

    fun setTotalWater(value: Float = 0f) {
        val textView = findViewById<TextView>(R.id.detail_water_top_total_value)
        textView.text = "${decimalFormat.format(value / 1000)} л"
    }
}
