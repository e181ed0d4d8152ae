// Stand-in for the VK SDK (com.vk.api.sdk.VKApiCallback): the result of VK.execute.
package com.vk.api.sdk

import com.vk.api.sdk.exceptions.VKApiExecutionException

interface VKApiCallback<in T> {
    fun success(result: T)
    fun fail(error: VKApiExecutionException)
}
