/*
 * Contract for starting a full bracelet sync and receiving its progress and result as an Rx
 * stream.
 */
package com.quadaza.archClean.business.globalInteractor.braceletSync

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync
import rx.Observable

interface ISyncWithBraceletInteractor {
    /**
     * Starts a full sync with the connected bracelet and reports its progress and result.
     */
    fun syncBracelet(): Observable<ResponseSync>
}
