// Stand-in for the VK SDK (com.vk.api.sdk.VKApiConfig): the settings VK.setConfig keeps.
package com.vk.api.sdk

import android.content.Context

data class VKApiConfig(
        val context: Context,
        val appId: Int,
        val validationHandler: VKDefaultValidationHandler?,
        val accessToken: Lazy<String>,
        val lang: String
)
