/*
 * Connection states carried by ResponseBLE.ConnectedState.
 */
package com.quadaza.rxble.connection.core

enum class TypeBLEConnect {
    ON,
    ON_OTA,
    OFF
}
