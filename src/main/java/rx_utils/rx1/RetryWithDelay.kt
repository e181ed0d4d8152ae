/*
 * RxJava 1 retry policy: a fixed pause before each resubscription and a debug log line for each
 * retry.
 */
package rx_utils.rx1

import android.util.Log
import rx.Observable
import rx.functions.Func1
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: resubscribes after [retryDelayMillis] ms, at most [maxRetries] times, then passes the error on.
 */
class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Int, private val tag: String)
    : Func1<Observable<out Throwable>, Observable<*>> {

    /**
     * Kept in the instance, so one instance allows maxRetries retries in total across everything
     * it handles.
     */
    private var retryCount = 0

    override fun call(attempts: Observable<out Throwable>): Observable<*> =
            attempts.flatMap { throwable ->
                if (++retryCount <= maxRetries) {
                    Log.d(tag, "retry $retryCount of $maxRetries after: $throwable")
                    Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    // For example, with maxRetries 2, errors one and two each wait, and error
                    // three ends the chain.
                    Observable.error<Any>(throwable)
                }
            }
}
