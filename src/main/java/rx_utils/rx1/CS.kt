/*
 * Holds RxJava 1 subscriptions in one composite so they can be unsubscribed together.
 */
package rx_utils.rx1

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class CS : ICS {

    var cs: CompositeSubscription = CompositeSubscription()

    override fun clearCS() {
        // Unsubscribes and drops every held subscription, and the composite still accepts later
        // adds.
        cs.clear()
    }

    override fun addCS(subscription: Subscription) {
        cs.add(subscription)
    }
}
