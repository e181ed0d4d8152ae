/*
 * Declares a delegate with FragmentActivity-scoped readiness and activity-result hooks, a load
 * call and a mutable flag.
 */
package com.quadaza.archClean.presentation.scale

import android.content.Intent
import android.support.v4.app.FragmentActivity

interface ISearchBleDelegate {
    var isFinishIfCancel: Boolean
    fun FragmentActivity.isBleDoneToSearcht():Boolean
    fun load()
    fun FragmentActivity.onActivityResultProcessor(requestCode: Int, resultCode: Int, data: Intent?)
}
