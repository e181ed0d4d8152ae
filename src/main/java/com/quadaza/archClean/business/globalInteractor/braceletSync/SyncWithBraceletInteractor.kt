/*
 * Implements the bracelet sync contract by delegating to the BraceletAllSync singleton. It returns
 * that singleton's Observable as it is, without adding scheduling or handling errors.
 */
package com.quadaza.archClean.business.globalInteractor.braceletSync

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync
import rx.Observable

/**
 * A sync the user starts from the screen, so it runs in the foreground. Without a known bracelet
 * the stream fails.
 */
class SyncWithBraceletInteractor : ISyncWithBraceletInteractor {

    override fun syncBracelet(): Observable<ResponseSync> = BraceletAllSync.getInstance().start(true)
}
