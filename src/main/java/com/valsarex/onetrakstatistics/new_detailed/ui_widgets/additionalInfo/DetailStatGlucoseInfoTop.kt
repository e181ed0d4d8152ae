/*
 * Shows average glucose and counts of hypoglycemia and hyperglycemia events. The init block
 * inflates the layout and resets all three to zero before any caller can set them.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valsarex.onetrakstatistics.R
import com.test.i_larin.onetrakutils.formatFloat1WithZero

class DetailStatGlucoseInfoTop(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {

    init {
        this.initViews(context)
    }

    /**
     * The average goes through formatFloat1WithZero with no unit added. The two counts are shown
     * as plain integers.
     */
    fun setAverage(avgValue: Float){
        val textView = findViewById<TextView>(R.id.detail_glucose_top_value)
        textView.text = "${formatFloat1WithZero(avgValue)}"
    }

    fun setHypoglycemia(count: Int){
        val textView = findViewById<TextView>(R.id.detail_hypoglycemia_top_value)
        textView.text = count.toString()
    }

    fun setHyperglycemia(count: Int){
        val textView = findViewById<TextView>(R.id.detail_hyperglycemia_top_value)
        textView.text = count.toString()
    }

    /**
     * The setters look up their views in the layout inflated here, so this must run before any of
     * them.
     */
    private fun initViews(context: Context){
        inflate(context, R.layout.detail_glucose_top, this)

        setAverage(0f)
        setHypoglycemia(0)
        setHyperglycemia(0)
    }
}
