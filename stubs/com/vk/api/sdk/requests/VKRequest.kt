// Stand-in for the VK SDK (com.vk.api.sdk.requests.VKRequest): a VK API method with its parameters.
package com.vk.api.sdk.requests

open class VKRequest<T>(val method: String) {
    internal val params = LinkedHashMap<String, String>()

    fun addParam(name: String, value: Int): VKRequest<T> {
        params[name] = value.toString()
        return this
    }

    fun addParam(name: String, value: String): VKRequest<T> {
        params[name] = value
        return this
    }
}
