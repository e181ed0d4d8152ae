/*
 * Stages and outcomes of a scale session; terminate marks those after which start() completes.
 */
package com.quadaza.archClean.data.ble.scaledevice

enum class ScaleResponse(val terminate: Boolean) {
    PROCESS(false),

    END_WITH_ERROR_CONNECTED_DEVICE(true),
    END_WITH_SUCCES(true),
    END_WITH_ERROR_DISCOVERED_DEVICE(true),
    SUCCES_DISCOVERED_DEVICE(false),
    START_DISCOVERED_DEVICE(false),

    START_CONNECT_DEVICE(false),
    SKIP(false),

    /**
     * ScaleDeviceBLE itself does not produce these four.
     */
    BLUETOOTH_NOT_AVAILABLE(true),
    LOCATION_PERMISSION_NOT_GRANTED(true),
    BLUETOOTH_NOT_ENABLED(true),
    LOCATION_SERVICES_NOT_ENABLED(true)
}
