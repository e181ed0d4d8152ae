package com.test.i_larin.onetrakcore.data.remoteconfig

/**
 * Enum, содержащий ключи удалённого конфига
 */
enum class RemoteConfig(val key: String) {

    // Включён модуль конкурсов
    MODULE_COMPETITION_ENABLE("module_competition_enable"),
    // Включён модуль глюкометра
    MODULE_GLUCOSE_ENABLE("module_glucose_enable"),
    // Минимальная поддерживаемая версия приложения
    MIN_SUPPORT_BUILD_VERSION("min_support_build_version_android");

    companion object {

        /**
         * Assign before calling fetch, getBoolean or getInt; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var iRemoteConfig: IRemoteConfig

        fun fetch() = iRemoteConfig.fetch()
    }

    fun getBoolean() = iRemoteConfig.getBoolean(key)
    fun getInt() = iRemoteConfig.getLong(key)
}
