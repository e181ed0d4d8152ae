/*
 * NestedScrollView that logs each nested-scroll callback it receives, along with the scrolling
 * target and its current focused child. Every override then hands off to the parent class, so
 * scrolling behaves exactly as in NestedScrollView. The JvmOverloads constructor lets the view be
 * inflated from XML layouts.
 */
package com.quadaza.valsarex.onetrakshare.photo.ready_share

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.util.Log
import android.view.View

import kotlin.jvm.JvmOverloads

class MyNestedScrollView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet?=null,
                                                   defStyle: Int=0,
                                                   defStyleRes: Int=0)
    : NestedScrollView(context, attrs, defStyle) {
    val TAG = "MyNestedScrollView"

    /**
     * Runs before the target scrolls, and super may record in consumed the distance this view
     * takes first.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        Log.d(TAG, "onNestedPreScroll: "+ target)
        Log.d(TAG, "onNestedPreScroll: "+ focusedChild)
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    /**
     * Runs once at the start of each nested scroll this view has agreed to join.
     */
    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {
        Log.d(TAG, "onNestedScrollAccepted: "+ target)
        Log.d(TAG, "onNestedScrollAccepted: "+ focusedChild)
        super.onNestedScrollAccepted(child, target, nestedScrollAxes)
    }

    /**
     * Runs after the child has scrolled, and super scrolls this view by the unconsumed vertical
     * distance.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        Log.d(TAG, "onNestedScroll: "+ target)
        Log.d(TAG, "onNestedScroll: "+ focusedChild)
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

}
