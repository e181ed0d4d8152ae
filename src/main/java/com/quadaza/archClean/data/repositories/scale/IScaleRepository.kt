/*
 * Declares the single stream of scale data that callers subscribe to.
 */
package com.quadaza.archClean.data.repositories.scale

import com.quadaza.archClean.data.ble.scaledevice.ScaleDeviceModel
import rx.Observable

interface IScaleRepository {
    fun start(): Observable<ScaleDeviceModel>
}
