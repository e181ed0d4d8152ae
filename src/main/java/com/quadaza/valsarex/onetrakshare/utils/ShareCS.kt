/*
 * Collects RxJava subscriptions in one CompositeSubscription; clearCS unsubscribes them all while
 * leaving it open for later adds.
 */
package com.quadaza.valsarex.onetrakshare.utils

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class ShareCS : ShareICS {
    var cs: CompositeSubscription = CompositeSubscription()

    override fun clearCS() {
        cs.clear()
    }

    override fun addCS(subscription: Subscription) {
        cs.add(subscription)
    }
}
