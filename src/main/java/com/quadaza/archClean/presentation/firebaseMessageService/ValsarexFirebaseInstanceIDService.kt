/*
 * Resubscribes the device to the "all" messaging topic each time Firebase refreshes its instance
 * ID token, and logs the refresh under a fixed tag.
 */
package com.quadaza.archClean.presentation.firebaseMessageService

import com.google.firebase.iid.FirebaseInstanceIdService
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class ValsarexFirebaseInstanceIDService : FirebaseInstanceIdService() {
    var TAG = "ValsarexFirebaseInstanceIDService"

    override fun onTokenRefresh() {
        super.onTokenRefresh()
        Timber.tag(TAG).v("onTokenRefresh")
        FirebaseMessaging.getInstance().subscribeToTopic("all")
    }

}
