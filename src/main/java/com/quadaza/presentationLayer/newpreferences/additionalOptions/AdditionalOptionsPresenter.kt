/*
 * Links the additional-options screen to two progress sources and one device action. Splash
 * progress notifications and the shared SyncFromServer stream are forwarded to the view as
 * SyncFromServerModel values. startSync only triggers SyncFromServer. resetBracelet sends a reset
 * command to the bracelet and reports the outcome as a snackbar through showMessage. Both
 * subscriptions are made once, in the constructor.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.application.utils.observers.SplashProgress
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdMcuReset
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Презентер дополнительных настроек.
 */
@InjectViewState
class AdditionalOptionsPresenter : MvpPresenter<AdditionalOptionsView>() {
    init {
        // The observer's argument is cast to Int and wrapped in Procces, and any other type throws
        // ClassCastException.
        SplashProgress.getInstance().addObserver { _, o ->
            viewState.show(SyncFromServerModel.Procces(o as Int))
        }
        // response is shared, so states from a sync started elsewhere also reach this view, on the
        // main thread.
        SyncFromServer.response
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewState.show(it)
            }
    }

    /**
     * Синхронизация всех данных с сервером.
     */
    fun startSync() {
        SyncFromServer.start()
    }

    fun resetBracelet() {
        val command = CmdMcuReset()
        SendToBraclet.sendCmd(command)
            .toSingle()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleSubscriber<List<ByteArray>>() {
                override fun onSuccess(response: List<ByteArray>?) {
                    // Success means the first byte of the first response frame equals the first
                    // byte of okAnswerCommand, while a null response compares as null and falls
                    // through to the error message.
                    if (response?.get(0)?.get(0) == command.okAnswerCommand[0])
                        showMessage("Браслет перезагружен")
                    else
                        showMessage("Ошибка отправки комманды на браслет")
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    showMessage("Не удалось перезагрузить браслет. Проверьте соединение с браслетом.")
                }
            })
    }

    /**
     * Отображение информационного сообщения на экране.
     * @param text текст сообщения.
     */
    fun showMessage(text: String) {
        viewState?.showSnackbar(text)
    }
}
