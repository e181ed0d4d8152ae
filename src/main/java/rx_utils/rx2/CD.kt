/*
 * Holds RxJava 2 disposables in one composite so they can be disposed together or one by one.
 */
package rx_utils.rx2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CD : ICD {

    var cd: CompositeDisposable = CompositeDisposable()

    override fun clearCD() {
        cd.clear()
    }

    override fun addCD(disposable: Disposable) {
        cd.add(disposable)
    }

    override fun removeCD(disposable: Disposable) {
        // Also disposes the given disposable if this composite holds it.
        cd.remove(disposable)
    }
}
