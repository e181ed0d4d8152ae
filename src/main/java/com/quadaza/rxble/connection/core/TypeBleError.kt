/*
 * Error kinds carried by ResponseBLE.ErrorConnected, including a cache-clean success value.
 */
package com.quadaza.rxble.connection.core

internal enum class TypeBleError {
    DONT_FOUND_SERVISE,
    SUCCES_CLEAN_CACHE,
    ERROR
}
