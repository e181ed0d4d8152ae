/*
 * Keeps process-wide BLE state, plus helpers for adapter state and hex dumps. rxBleClient and
 * context stay null until init runs.
 */
package com.quadaza.rxble.connection

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.polidea.rxandroidble.RxBleClient
import com.polidea.rxandroidble.internal.RxBleLog
import timber.log.Timber

var rxBleClient: RxBleClient? = null
var context: Context? = null

fun init(context1: Context){
    context = context1
    rxBleClient = RxBleClient.create(context1)
    RxBleLog.setLogger { level, tag, message ->
        Timber.tag(tag).e(message)
    }
}
fun isBluetoothEnabled(): Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    // A null default adapter means the device has no Bluetooth, which is reported as disabled.
    return if (bluetoothAdapter == null) false else bluetoothAdapter.isEnabled
}
/**
 * Formats each byte as two lowercase hex digits. For example, bytes 0x0A and -1 give "( 0a ff)".
 */
fun byteArrayToHex(a: ByteArray): String {
    val sb = StringBuilder(a.size * 2)
    sb.append("(")
    for (b in a) {
        sb.append(" ").append(String.format("%02x", b))

    }
    sb.append(")")
    return sb.toString()
}
