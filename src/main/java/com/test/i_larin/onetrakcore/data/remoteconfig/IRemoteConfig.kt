/*
 * Defines keyed boolean and long lookups plus fetch; RemoteConfig delegates every call through its
 * lateinit instance, which must be assigned first.
 */
package com.test.i_larin.onetrakcore.data.remoteconfig

interface IRemoteConfig {

    fun getBoolean(key: String): Boolean
    /**
     * RemoteConfig.getInt returns this value unconverted, as a Long.
     */
    fun getLong(key: String): Long
    fun fetch()
}
