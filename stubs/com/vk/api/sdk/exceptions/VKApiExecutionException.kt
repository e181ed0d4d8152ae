// Stand-in for the VK SDK (com.vk.api.sdk.exceptions.VKApiExecutionException): a failed VK API call.
package com.vk.api.sdk.exceptions

class VKApiExecutionException(val errorMsg: String) : Exception(errorMsg)
