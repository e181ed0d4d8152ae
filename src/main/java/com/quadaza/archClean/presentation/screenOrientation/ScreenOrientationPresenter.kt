/*
 * Keeps the chosen bracelet orientation in prefs and pushes it to the bracelet. selectScreenType
 * stores the new id and the change time, repaints, and calls start. The running flag lets only one
 * send loop run at a time. updateDataBle sends SetDisplayOrientation79 until the last successful
 * send is no older than the last change, showing a spinner meanwhile and a warning on error.
 * destroyView cancels a running send and attachView restarts it.
 */
package com.quadaza.archClean.presentation.screenOrientation

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.SetDisplayOrientation79
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation
import com.test.i_larin.onetrakcore.data.prefs.Prefs.BRACELET_SCREEN_ORIENTATION
import com.test.i_larin.onetrakcore.data.prefs.Prefs.BRACELET_SCREEN_ORIENTATION_CHANGE
import com.test.i_larin.onetrakcore.data.prefs.Prefs.BRACELET_SCREEN_ORIENTATION_TIME_SEND_TO_BRACLET
import java.util.concurrent.atomic.AtomicBoolean
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

@InjectViewState
class ScreenOrientationPresenter() : MvpPresenter<IScreenOrientationView>() {

    val cs = CompositeSubscription()
    /**
     * The starting orientation comes from the stored id, so the screen opens on the last saved
     * choice.
     */
    var current: BraceletScreenOrientation = BraceletScreenOrientation.getByID(BRACELET_SCREEN_ORIENTATION.getInt())
    var running :AtomicBoolean
    private var interrupted = false
    /**
     * No view is attached yet, so viewState keeps the show command and applies it once one
     * attaches.
     */
    init {
        viewState.show(current)
        running=AtomicBoolean()
    }


    fun selectScreenType(type: BraceletScreenOrientation) {
        // Repeating the current choice is ignored, so the switch echo from show() does not reset
        // the change time.
        if (current != type) {
            current = type
            BRACELET_SCREEN_ORIENTATION.set(current.id)
            BRACELET_SCREEN_ORIENTATION_CHANGE.set(System.currentTimeMillis())
            viewState.show(current)
            start()
        }
    }


    fun start() {
        if(!running.get()){
            running.set(true)
            updateDataBle()
        }
    }


    // Sends the orientation again while it was changed after the last successful send
    @Synchronized
    private fun updateDataBle() {
        var lastTime = BRACELET_SCREEN_ORIENTATION_CHANGE.getLong()
        var lastTimeSend = BRACELET_SCREEN_ORIENTATION_TIME_SEND_TO_BRACLET.getLong()
        if (lastTime > lastTimeSend) {
            viewState.showRefresh(true)
            viewState.showWarning(false)
            // The time is taken before sending. If the change is at 100, the send starts at 105
            // and the user changes again at 110, success stores 105, and since 110 > 105 the loop
            // sends once more.
            val time=System.currentTimeMillis()
            cs.add(SendToBraclet.sendCmd(SetDisplayOrientation79(current)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ cmd ->
                    BRACELET_SCREEN_ORIENTATION_TIME_SEND_TO_BRACLET.set(time)
                    // Checks again, and the loop stops once no newer change remains.
                    updateDataBle()
                }, { error ->
                    running.set(false)
                    viewState.showRefresh(false)
                    viewState.showWarning(true)
                }, {}))
        }else{
            viewState.showRefresh(false)
            viewState.showWarning(false)
            running.set(false)
        }
    }

    override fun destroyView(view: IScreenOrientationView?) {
        super.destroyView(view)
        Timber.tag("ScalePresenter ").i("destroyView: cs${toString()}")
        cs.clear()
        // Clearing cs drops the error callback that would reset running, so a send that was
        // running is flagged here for attachView to restart.
        if (running.getAndSet(false)) interrupted = true
    }

    override fun attachView(view: IScreenOrientationView?) {
        super.attachView(view)
        if (interrupted) {
            interrupted = false
            start()
        }
    }
}
