// Stand-in for the VK SDK (com.vk.api.sdk.auth.VKAuthCallback): the result of a VK login.
package com.vk.api.sdk.auth

interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)
    fun onLoginFailed(errorCode: Int)
}
