// Stand-in for the VK SDK (com.vk.api.sdk.auth.VKScope): the permissions a login asks for.
package com.vk.api.sdk.auth

enum class VKScope {
    /**
     * The VK SDK has more scopes than these six, such as PHOTOS.
     */
    FRIENDS, WALL, EMAIL, NOTES, OFFLINE, STATS
}
