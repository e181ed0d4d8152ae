/*
 * Records every scale screen call as a command and forwards it to the attached views. Each method
 * builds its command, hands it to beforeApply, delivers it to every attached view, then calls
 * afterApply. All seven commands use SingleStateStrategy, so the queue holds only the most recent
 * call, whatever its type. That one call is replayed when a view attaches.
 */
package com.quadaza.archClean.presentation.scale

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel

class `IScaleView$$State` : MvpViewState<IScaleView>(), IScaleView {


    override fun startDiscoveredDevice() {
        val command = StartDiscoveredDeviceCommand()
        // beforeApply runs before the view check, so the command is kept even when no view is
        // attached; with SingleStateStrategy it drops whatever was queued before.
        mViewCommands.beforeApply(command)
        // A null or empty mViews returns early and skips afterApply; the queued command waits for
        // the next attach.
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) view.startDiscoveredDevice()
        } else return
        mViewCommands.afterApply(command)
    }

    override fun startConnectDevice() {
        val command = StartConnectDeviceCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) view.startConnectDevice()
        } else return
        mViewCommands.afterApply(command)
    }

    override fun errorDiscoveredDevice() {
        val command = ErrorDiscoveredDeviceCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) view.errorDiscoveredDevice()
        } else return
        mViewCommands.afterApply(command)
    }

    override fun errorConnectDevice() {
        val command = ErrorConnectDeviceCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) view.errorConnectDevice()
        } else return
        mViewCommands.afterApply(command)
    }

    override fun showMessage(text: String) {
        val command = ShowMessageCommand(text)
        // Example: the presenter calls showMessage, then errorDiscoveredDevice; the second
        // beforeApply clears the message, so a view attaching afterwards sees only the error
        // state.
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) view.showMessage(text)
        } else return
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds a reference to this model, so a replayed dialog receives the same object
     * passed here.
     */
    override fun showSuccesDialog(weightInteractorModel: WeightInteractorModel) {
        val command = ShowSuccesDialogCommand(weightInteractorModel)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) view.showSuccesDialog(weightInteractorModel)
        } else return
        mViewCommands.afterApply(command)
    }

    override fun showProcces(weightInteractorModel: WeightInteractorModel) {
        val command = ShowProccesCommand(weightInteractorModel)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) view.showProcces(weightInteractorModel)
        } else return
        mViewCommands.afterApply(command)
    }

    /**
     * Each command's name matches its interface method, and its strategy class decides how the
     * command changes the queue.
     */
    inner class ShowProccesCommand(val weightInteractorModel: WeightInteractorModel) : ViewCommand<IScaleView>("showProcces", SingleStateStrategy::class.java) {
        override fun apply(view: IScaleView) = view.showProcces(weightInteractorModel)
    }

    inner class ShowSuccesDialogCommand(val weightInteractorModel: WeightInteractorModel) : ViewCommand<IScaleView>("showSuccesDialog", SingleStateStrategy::class.java) {
        override fun apply(view: IScaleView) = view.showSuccesDialog(weightInteractorModel)
    }

    /**
     * Keeps the text so that a reattached view can show the same message again if this was the
     * last call.
     */
    inner class ShowMessageCommand(val text: String) : ViewCommand<IScaleView>("showMessage", SingleStateStrategy::class.java) {
        override fun apply(view: IScaleView) = view.showMessage(text)
    }

    /**
     * The argument-free commands carry no data; apply just repeats the call on the given view.
     */
    inner class ErrorConnectDeviceCommand() : ViewCommand<IScaleView>("errorConnectDevice", SingleStateStrategy::class.java) {
        override fun apply(view: IScaleView) = view.errorConnectDevice()
    }

    inner class ErrorDiscoveredDeviceCommand() : ViewCommand<IScaleView>("errorDiscoveredDevice", SingleStateStrategy::class.java) {
        override fun apply(view: IScaleView) = view.errorDiscoveredDevice()
    }

    inner class StartConnectDeviceCommand() : ViewCommand<IScaleView>("startConnectDevice", SingleStateStrategy::class.java) {
        override fun apply(view: IScaleView) = view.startConnectDevice()
    }

    inner class StartDiscoveredDeviceCommand() : ViewCommand<IScaleView>("startDiscoveredDevice", SingleStateStrategy::class.java) {
        override fun apply(view: IScaleView) = view.startDiscoveredDevice()
    }

}
