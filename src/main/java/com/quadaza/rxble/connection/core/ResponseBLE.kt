/*
 * Closed set of BLE connection outcomes: an error kind, a connection state, or bytes read.
 */
package com.quadaza.rxble.connection.core

internal sealed class ResponseBLE {
    class ErrorConnected(val error: TypeBleError) : ResponseBLE()
    class ConnectedState(val connected: TypeBLEConnect) : ResponseBLE()
    class ResponseRead(val byte: ByteArray) : ResponseBLE()
}
