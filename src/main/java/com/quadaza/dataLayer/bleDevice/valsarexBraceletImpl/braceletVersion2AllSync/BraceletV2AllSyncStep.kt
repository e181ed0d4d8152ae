/*
 * A single sync stage: needSync is checked first, observable is used only when it returns true,
 * then doOnSuccess or doOnFailure runs.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import rx.Observable

abstract class BraceletV2AllSyncStep {
    val TAG = "BraceletV2AllSync"

    abstract val observable : Observable<ResponseSync>

    abstract fun doOnFailure()
    abstract fun doOnSuccess()

    abstract fun needSync(): Boolean
}
