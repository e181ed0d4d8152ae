/*
 * Shows average, minimum and maximum weight in kilograms. Construction inflates the layout and
 * sets all three to zero. Each value is formatted with at most one decimal.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import java.text.DecimalFormat

class DetailStatWeightInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {
    /**
     * Must stay above the init block, since initViews formats with it during construction.
     */
    val format = DecimalFormat("#.#")

    init {
        this.initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.detail_weight_top, this)

        setTextViewAverageWeight(0f)
        setMinValue(0f)
        setMaxValue(0f)
    }

    /**
     * 72.46 shows as "72.5 кг" and 70.0 as "70 кг", because the pattern drops a zero fraction.
     */
    fun setTextViewAverageWeight(value: Float) {
        val textView = findViewById<TextView>(R.id.detail_weight_top_weight_average_value)
        textView.text = "${format.format(value)} кг"
    }

    fun setMinValue(value: Float) {
        val textView = findViewById<TextView>(R.id.detail_weight_top_weight_min_value)
        textView.text = "${format.format(value)} кг"
    }

    fun setMaxValue(value: Float) {
        val textView = findViewById<TextView>(R.id.detail_weight_top_weight_max_value)
        textView.text = "${format.format(value)} кг"
    }
}
