/*
 * Contract for collecting RxJava 2 disposables, removing one, or clearing all.
 */
package rx_utils.rx2

import io.reactivex.disposables.Disposable

interface ICD {
    fun clearCD()

    fun addCD(disposable: Disposable)

    fun removeCD(disposable: Disposable)
}
