/*
 * Immutable update; mac is set only for SUCCES_DISCOVERED_DEVICE.
 */
package com.quadaza.archClean.data.ble.scaledevice

class ScaleDeviceModel(
        val type: ScaleResponse,
        val weight: Float = 0.0f,
        val mac: String? = null
)
