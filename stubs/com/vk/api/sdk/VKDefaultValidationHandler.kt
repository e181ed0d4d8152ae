// Stand-in for the VK SDK (com.vk.api.sdk.VKDefaultValidationHandler): nothing is ever validated here.
package com.vk.api.sdk

import android.content.Context

class VKDefaultValidationHandler(val context: Context)
