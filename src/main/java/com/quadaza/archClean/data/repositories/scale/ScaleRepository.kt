/*
 * Passes scale data straight through from the injected IScaleDeviceBLE. start adds no mapping,
 * filtering or caching of its own.
 */
package com.quadaza.archClean.data.repositories.scale

import com.quadaza.archClean.data.ble.scaledevice.IScaleDeviceBLE
import com.quadaza.archClean.data.ble.scaledevice.ScaleDeviceModel
import rx.Observable

class ScaleRepository(val iScaleDeviceBLE: IScaleDeviceBLE) : IScaleRepository {
    override fun start(): Observable<ScaleDeviceModel> {

        return iScaleDeviceBLE.start()
    }
}
