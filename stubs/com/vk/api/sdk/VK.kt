// Stand-in for the VK SDK (com.vk.api.sdk.VK), a sign-in service: no network. A login opens a screen that
// closes as cancelled, so VK.onActivityResult reports onLoginFailed; the country and city lookups answer from
// vk_database.txt (VKDatabase), every other API call fails.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.vk.api.sdk.auth.VKAuthActivity
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.requests.VKRequest

object VK {
    private const val VK_AUTH_REQUEST_CODE = 282
    private const val AUTH_CANCELED = 1

    private var context: Context? = null
    private var config: VKApiConfig? = null

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun setConfig(config: VKApiConfig) {
        this.config = config
    }

    @JvmStatic
    fun login(activity: Activity, scopes: Collection<VKScope>) {
        // The scopes are ignored here, while the VK SDK asks the user to grant them at sign-in.
        activity.startActivityForResult(Intent(activity, VKAuthActivity::class.java), VK_AUTH_REQUEST_CODE)
    }

    /** True when the result is the answer to VK.login; the callback then gets it. */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != VK_AUTH_REQUEST_CODE) return false
        callback.onLoginFailed(AUTH_CANCELED)
        return true
    }

    @JvmStatic
    fun <T> execute(request: VKRequest<T>, callback: VKApiCallback<T>?) {
        Handler(Looper.getMainLooper()).post {
            val answer = VKDatabase.answer(request.method, request.params)
            @Suppress("UNCHECKED_CAST")
            if (answer != null) callback?.success(answer as T)
            else callback?.fail(VKApiExecutionException("${request.method}: VK is not reachable from this build"))
        }
    }
}
