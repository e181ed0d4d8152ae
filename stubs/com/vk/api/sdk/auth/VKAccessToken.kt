// Stand-in for the VK SDK (com.vk.api.sdk.auth.VKAccessToken): the token a login would give (never made here).
package com.vk.api.sdk.auth

class VKAccessToken(val userId: Int?, val accessToken: String, val email: String?)
