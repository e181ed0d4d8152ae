/*
 * Adapts Firebase Remote Config to the app's IRemoteConfig interface. The constructor applies the
 * settings and the bundled defaults before any read, so getBoolean and getLong return defaults
 * until a fetch succeeds. Fetched values take effect only once activateFetched runs.
 */
package com.quadaza.remoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.data.remoteconfig.IRemoteConfig
import timber.log.Timber

class FirebaseRemoteConfigWrapper : IRemoteConfig {

    private var instance: FirebaseRemoteConfig

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        instance = FirebaseRemoteConfig.getInstance()
        instance.setConfigSettings(configSettings)
        instance.setDefaults(R.xml.remote_config_defaults)
    }

    /**
     * This returns at once, and values change only later, when the completion listener runs. A
     * failed fetch is only logged, and the active values, whether defaults or earlier fetched
     * ones, stay in use.
     */
    override fun fetch() {
        // cache expiration: 12 hours in seconds
        instance.fetch(43200L)
                .addOnCompleteListener { task ->

                    if (task.isSuccessful) {
                        Timber.i("Fetch succeeded ")
                        instance.activateFetched()
                    } else {
                        Timber.e("Fetch failed: %s", task.exception.toString())

                        task.exception?.let {
                            it.toString()
                        }
                    }
                }
    }

    override fun getBoolean(key: String): Boolean {
        val result = instance.getBoolean(key)
        Timber.d("key: $key = $result")
        return result
    }

    override fun getLong(key: String): Long {
        val result = instance.getLong(key)
        Timber.d("key: $key = $result")
        return result
    }
}
