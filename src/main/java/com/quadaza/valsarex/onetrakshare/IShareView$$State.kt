/*
 * Moxy view state for IShareView. It forwards onFileSaved to the attached views and keeps the call
 * as a command in mViewCommands for replay to views that attach later.
 */
package com.quadaza.valsarex.onetrakshare

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `IShareView$$State` : MvpViewState<IShareView>(), IShareView
{
	override fun onFileSaved(filePath: String?)
	{
		val command = OnFileSavedCommand(filePath)
		// Runs before the empty-view check, so the command is queued even when no view is
		// attached. With AddToEndStrategy it is appended to the queue.
		this.mViewCommands.beforeApply(command)

		if (mViews == null || mViews.isEmpty()) {
			return
		}

		mViews.forEach { it.onFileSaved(filePath) }
		// Skipped by the early return when no views are attached.
		this.mViewCommands.afterApply(command)
	}

	// Replayed through apply to each view that attaches later.
	open inner class OnFileSavedCommand(val filePath: String?) : ViewCommand<IShareView>("onFileSaved", AddToEndStrategy::class.java)
	{
		override fun apply(view: IShareView) {
			view.onFileSaved(filePath)
		}
	}
}
