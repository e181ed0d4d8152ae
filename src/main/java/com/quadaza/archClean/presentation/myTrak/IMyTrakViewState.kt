/*
 * Buffers every IMyTrakView call made by the presenter and passes it on to the attached views.
 * Each override wraps its arguments in a matching command and hands it to mViewCommands, so the
 * declared strategy can queue or drop it. It then calls every attached view directly and finally
 * lets the strategy react to the finished delivery. The inner command classes hold the arguments,
 * so a queued call can be replayed through apply when a view attaches later.
 */
package com.quadaza.archClean.presentation.myTrak

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater

class `IMyTrakView$$State` : MvpViewState<IMyTrakView>(), IMyTrakView {
    override fun show(list: List<GrooupyItemCreater>) {
        val viewCommand = ShowCommand(list)
        // beforeApply runs before the no-view check, so a call made while no view is attached is
        // still recorded as its strategy decides; for example, two show calls with no view leave
        // only the second list to replay.
        mViewCommands.beforeApply(viewCommand)
        // With no attached view, afterApply is skipped and the command stays as beforeApply left
        // it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            // Attached views are called straight away here; the stored command is replayed only to
            // views that attach later.
            view!!.show(list)
        }
        // afterApply lets the strategy tidy up after delivery, such as removing a one-shot
        // command.
        mViewCommands.afterApply(viewCommand)
    }

    override fun route(tag: ModuleTag) {
        // Under SkipStrategy a route raised while no view is attached is not kept, so it is lost.
        val viewCommand = RouteCommand(tag)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view!!.route(tag)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showWrongBraceletDialog() {
        val viewCommand = ShowWrongBraceletDialogCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view!!.showWrongBraceletDialog()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showBurnCaloriesDialog() {
        val viewCommand = ShowBurnCaloriesDialogCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view!!.showBurnCaloriesDialog()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun startShare(myTrakCVModel: IModel) {
        val viewCommand = StartShareCommand(myTrakCVModel)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view!!.startShare(myTrakCVModel)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showBraceletNotConnectedAlert() {
        // Unlike the dialog commands, this alert is kept while no view is attached and dropped
        // once it has run.
        val viewCommand = ShowBraceletNotConnectedAlertCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view!!.showBraceletNotConnectedAlert()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The default of -1 comes from the interface declaration, because an override cannot declare
     * its own default.
     */
    override fun setSubtitle(text: String, duration: Int) {
        val viewCommand = SetSubtitleCommand(text, duration)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view!!.setSubtitle(text, duration)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun setBtnUpdating(isUpdate: Boolean) {
        val viewCommand = SetBtnUpdatingCommand(isUpdate)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view!!.setBtnUpdating(isUpdate)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind in the queue.
     */
    inner class ShowCommand(val list: List<GrooupyItemCreater>) :
            ViewCommand<IMyTrakView>("show", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.show(list)
        }
    }

    inner class RouteCommand(val tag: ModuleTag) :
            ViewCommand<IMyTrakView>("route", SkipStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.route(tag)
        }
    }

    inner class ShowWrongBraceletDialogCommand :
            ViewCommand<IMyTrakView>("showWrongBraceletDialog", SkipStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.showWrongBraceletDialog()
        }
    }

    inner class ShowBurnCaloriesDialogCommand :
            ViewCommand<IMyTrakView>("showBurnCaloriesDialog", SkipStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.showBurnCaloriesDialog()
        }
    }

    inner class StartShareCommand(val myTrakCVModel: IModel) :
            ViewCommand<IMyTrakView>("startShare", SkipStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.startShare(myTrakCVModel)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command from the queue after its first apply.
     */
    inner class ShowBraceletNotConnectedAlertCommand :
            ViewCommand<IMyTrakView>("showBraceletNotConnectedAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.showBraceletNotConnectedAlert()
        }
    }

    /**
     * Both values are held so that the subtitle and its duration are replayed together.
     */
    inner class SetSubtitleCommand(val text: String, val duration: Int) :
            ViewCommand<IMyTrakView>("setSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.setSubtitle(text, duration)
        }
    }

    inner class SetBtnUpdatingCommand(val isUpdate: Boolean) :
            ViewCommand<IMyTrakView>("setBtnUpdating", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMyTrakView) {
            view.setBtnUpdating(isUpdate)
        }
    }
}
