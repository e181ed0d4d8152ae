/*
 * Contract for grouping RxJava subscriptions and releasing them together.
 */
package com.quadaza.valsarex.onetrakshare.utils

import rx.Subscription

interface ShareICS {
    fun clearCS()
    fun addCS(subscription: Subscription)
}
