/*
 * Shows average blood pressure and counts of hypertension and hypotension readings. Construction
 * inflates the layout and fills defaults: 120/80 for the average and zero for both counts.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import com.test.i_larin.onetrakutils.formatIntOrDash
import java.text.DecimalFormat

class DetailStatPressureInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {
    private val decimalFormat = DecimalFormat("#.##")

    init {
        this.initViews(context)
    }

    private fun initViews(context: Context){
        inflate(context, R.layout.detail_bp_top, this)

        setAverageBP()
        setHypertension()
        setHypotension()
    }

    /**
     * Each half goes through formatIntOrDash, and the text is the systolic part, then "/", then
     * the diastolic part.
     */
    fun setAverageBP(systolic: Int = 120, diastolic: Int = 80) {
        val textView = findViewById<TextView>(R.id.detail_bp_top_average_value)
        textView.text = "${systolic.formatIntOrDash()}/${diastolic.formatIntOrDash()}"
    }

    /**
     * Counts are shown as plain integers with no unit.
     */
    fun setHypertension(count: Int = 0) {
        val textView = findViewById<TextView>(R.id.detail_bp_top_hypertension_count)
        textView.text = count.toString()
    }

    fun setHypotension(count: Int = 0) {
        val textView = findViewById<TextView>(R.id.detail_bp_top_hypotension_count)
        textView.text = count.toString()
    }
}
