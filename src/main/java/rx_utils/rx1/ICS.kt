/*
 * Contract for grouping RxJava 1 subscriptions and unsubscribing them all at once.
 */
package rx_utils.rx1

import rx.Subscription

interface ICS {
    fun clearCS()

    fun addCS(subscription: Subscription)
}
