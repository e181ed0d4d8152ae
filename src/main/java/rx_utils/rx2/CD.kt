package rx_utils.rx2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CD : ICD {

    var cs: CompositeDisposable = CompositeDisposable()

    override fun clearCD() {
        cs.clear()
    }

    override fun addCD(disposable: Disposable) {
        cs.add(disposable)
    }

    override fun removeCD(disposable: Disposable) {
        // Removing also disposes it, so the work stops rather than merely detaching.
        cs.remove(disposable)
    }
}
