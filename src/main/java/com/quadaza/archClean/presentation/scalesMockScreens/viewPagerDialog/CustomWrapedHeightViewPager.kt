/*
 * A ViewPager that can wrap its height to its pages. onMeasure measures every attached child with
 * no height limit and passes the tallest result to ViewPager as an exact height.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.viewPagerDialog

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

class CustomWrapedHeightViewPager @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : ViewPager(context, attributes)  {

    val TAG : String = "CustomWrapedHeightViewPager"


    // Shrinks the pager to the tallest child when that fits the given height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED lets each child report its natural height, while the width keeps the
            // parent's spec.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // For example, a tallest page of 300 px under a 500 px spec becomes EXACTLY 300, while 600
        // px, or no measured height, keeps the original spec.
        if (height != 0 && height < View.MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY ))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun srcHeight() {
    }

    private fun  countDpInPixels (context: Context, dp :Int) : Int{
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

}
