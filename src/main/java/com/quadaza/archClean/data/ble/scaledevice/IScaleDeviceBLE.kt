/*
 * Contract for starting a scale session that streams ScaleDeviceModel updates.
 */
package com.quadaza.archClean.data.ble.scaledevice

import rx.Observable

interface IScaleDeviceBLE {
    fun start(): Observable<ScaleDeviceModel>
}
