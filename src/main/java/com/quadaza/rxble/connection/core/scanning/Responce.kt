/*
 * Scan event: its kind, plus the scan result for device events, otherwise null.
 */
package com.quadaza.rxble.connection.core.scanning

import com.polidea.rxandroidble.scan.ScanResult

internal data class Responce(
    var typeResponse: TypeResponce,
    var rxBleScanResult : ScanResult?){}
