// Stand-in for the VK SDK sign-in screen: there is no VK sign-in here, so it closes at once as cancelled.
package com.vk.api.sdk.auth

import android.app.Activity
import android.os.Bundle

class VKAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
