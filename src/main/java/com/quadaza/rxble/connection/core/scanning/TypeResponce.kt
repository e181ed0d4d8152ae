/*
 * Kinds of events that ScanBle publishes on its scans stream.
 */
package com.quadaza.rxble.connection.core.scanning

internal enum class TypeResponce {
    OnNexTDevice, StopScan, StartScan, StopScanAfterTimeout
}
