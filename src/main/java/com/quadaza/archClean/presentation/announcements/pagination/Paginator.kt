/*
 * Drives a paged list screen as a state machine: the caller's loadNewPage and updatePage calls go
 * to the current State. That state picks the next state, tells the ViewController what to show and
 * may start a request through loadPage. The request comes from requestFactory, which yields a list
 * of items and a flag saying whether more pages follow. Its outcome goes back to whichever state
 * is current when it arrives, as showNewData or one of the two fail overloads. A state that does
 * not override a call falls back to the empty default in State, so that call is ignored.
 */
package com.quadaza.archClean.presentation.announcements.pagination

import android.util.Log
import com.example.ekonobeeva.paginator.ViewController
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/**
 * requestFactory maps a page number to a single response whose data holds the page's items and
 * true when more pages remain.
 */
class Paginator<T>(
        private val requestFactory: (Int) -> Single<ResponseRep<Pair<List<T>, Boolean>>>,
        private val viewController: ViewController<T>
) {


    val TAG = Paginator::class.java.simpleName

    /**
     * Starts in EmptyScreenState to match the empty view shown in init; every transition replaces
     * this field.
     */
    private var currentState: State<T> = EmptyScreenState()
    private var compositeSubscription: CompositeSubscription? = null
    private var currentData: List<T> = emptyList()

    init {
        compositeSubscription = CompositeSubscription()
        viewController.showEmptyView(true)
    }

    /**
     * Ignored unless the current state overrides loadNewPage: EmptyScreenState, ShowDataWithButton
     * and FullError do.
     */
    fun loadNewPage(pageNum: Int) {
        Log.i(TAG, "loadNewPage: $pageNum")
        currentState.loadNewPage(pageNum)

    }

    /**
     * Handled by EmptyScreenState, EmptyError, ShowDataWithButton, FullError and
     * AllDataScreenState; while loading or updating it does nothing.
     */
    fun updatePage(pageNum: Int) {
        Log.i(TAG, "update: $pageNum")
        currentState.update(pageNum)
    }

    /**
     * Callers switch currentState before calling this, so the response lands in the new loading or
     * update state.
     */
    private fun loadPage(numPage: Int) {
        Log.i(TAG, "loadPage: ")
        // Only the latest request is kept; a pending one is dropped
        compositeSubscription?.clear()
        compositeSubscription?.add(requestFactory(numPage)
                .subscribe(
                        { rep: ResponseRep<Pair<List<T>, Boolean>> ->
                            if (rep.type == TypeResponseRep.SUCCES) {
                                Log.i(TAG, "loadPage: SUCCES")
                                currentData = rep.data.first
                                currentState.showNewData(rep.data.first, rep.data.second)
                            } else {
                                currentState.fail(rep.type)
                            }
                        },
                        {
                            currentState.fail(it)
                        }
                )
        )
    }

    /**
     * Initial state, also re-entered when a first load returns an empty list.
     */
    private inner class EmptyScreenState : State<T> {
        override fun loadNewPage(numPage: Int) {
            super.loadNewPage(numPage)
            currentState = EmptyLoadingScreenState()
            viewController.showEmptyLoad(true)
            loadPage(numPage)

        }

        override fun fail(error: Throwable) {
            super.fail(error)
            currentState = EmptyError()
            viewController.showEmptyError(true, error)

        }

        override fun fail(errorType: TypeResponseRep) {
            super.fail(errorType)
            currentState = EmptyError()
            viewController.showEmptyError(true)

        }


        override fun update(numPage: Int) {
            super.update(numPage)
            // Keeps this state so that an empty update result can restore it.
            currentState = EmptyUpdate(this@EmptyScreenState)
            viewController.showUpdateProgress()
            loadPage(numPage)
        }


    }

    private inner class EmptyLoadingScreenState : State<T> {

        override fun showNewData(data: List<T>, haveMore: Boolean) {
            super.showNewData(data, haveMore)
            Log.d(TAG, "showNewData: EmptyLoadingScreenState")
            // Example: three items with haveMore true lead to ShowDataWithButton, three items with
            // false lead to AllDataScreenState, and no items lead back to the empty screen.
            if (data.isEmpty()) {
                currentState = EmptyScreenState()
                viewController.showEmptyView(true)
            } else if (!haveMore) {
                currentState = AllDataScreenState()
                viewController.showAllData(false, data)
            } else {
                currentState = ShowDataWithButton()
                Log.d(TAG, "showNewData: ShowDataWithButton")
                viewController.showDataWithButton(false, data)
            }
        }

        override fun fail(error: Throwable) {
            super.fail(error)
            currentState = EmptyError()
            viewController.showEmptyError(true)
        }

        override fun fail(errorType: TypeResponseRep) {
            super.fail(errorType)
            currentState = EmptyError()
            viewController.showEmptyError(true)
        }


    }

    /**
     * Only update leaves this state; loadNewPage is ignored here.
     */
    private inner class EmptyError : State<T> {

        override fun update(numPage: Int) {
            super.update(numPage)
            currentState = EmptyUpdate(this@EmptyError)
            viewController.showUpdateProgress()
            loadPage(numPage)
        }

    }

    /**
     * Items are shown with a button for more; loadNewPage fetches the next page with the
     * full-screen loader.
     */
    private inner class ShowDataWithButton : State<T> {

        override fun loadNewPage(numPage: Int) {
            super.loadNewPage(numPage)
            currentState = FullLoadingScreenState()
            viewController.showFullLoader(true)
            loadPage(numPage)
        }

        override fun update(numPage: Int) {
            super.update(numPage)
            currentState = FullUpdate(this@ShowDataWithButton)
            viewController.showUpdateProgress()
            loadPage(numPage)
        }
    }

    private inner class FullLoadingScreenState : State<T> {
        override fun fail(error: Throwable) {
            super.fail(error)
            currentState = FullError()
            viewController.showErrorFull(error)
        }

        override fun fail(errorType: TypeResponseRep) {
            super.fail(errorType)
            currentState = FullError()
            // The type has no Throwable, so it is wrapped in a RuntimeException carrying its text
            // for showErrorFull.
            viewController.showErrorFull(RuntimeException(errorType.toString()))
        }

        override fun showNewData(data: List<T>, haveMore: Boolean) {
            super.showNewData(data, haveMore)

            // Unlike the empty-screen path, an empty page here counts as the end: an empty list
            // with haveMore true still goes to AllDataScreenState.
            if (haveMore && data.isNotEmpty()) {
                currentState = ShowDataWithButton()
                viewController.showDataWithButton(false, data)
            } else {
                currentState = AllDataScreenState()
                viewController.showAllData(false, data)
            }
        }
    }

    /**
     * Entered after a failure while items are shown; loadNewPage retries and update refreshes.
     */
    private inner class FullError : State<T> {
        override fun loadNewPage(numPage: Int) {
            super.loadNewPage(numPage)
            currentState = FullLoadingScreenState()
            viewController.showFullLoader(true)
            loadPage(numPage)

        }

        override fun update(numPage: Int) {
            super.update(numPage)
            currentState = FullUpdate(this@FullError)
            viewController.showUpdateProgress()
            loadPage(numPage)
        }


    }

    /**
     * Wraps the state that started the update, so it can be restored when the refresh returns
     * nothing.
     */
    private inner class FullUpdate(var prevState: State<T>) : State<T> {
        /**
         * Any failure during the refresh ends in FullError, whatever prevState was.
         */
        override fun fail(error: Throwable) {
            super.fail(error)
            currentState = FullError()
            viewController.showErrorFull(error)
        }

        override fun fail(errorType: TypeResponseRep) {
            super.fail(errorType)
            currentState = FullError()
            viewController.showErrorFull(RuntimeException(errorType.toString()))
        }

        override fun showNewData(data: List<T>, haveMore: Boolean) {
            super.showNewData(data, haveMore)
            viewController.hideUpdateProgress()

            if (data.isEmpty()) {
                // Nothing came back: return to the state before the update
                currentState = prevState
            } else if (!haveMore) {
                currentState = AllDataScreenState()
                viewController.showAllData(true, data)
            } else {
                currentState = ShowDataWithButton()
                viewController.showDataWithButton(true, data)
            }

        }
    }

    /**
     * Same as FullUpdate on success, but failures return to EmptyError, since it is only created
     * from the empty states.
     */
    private inner class EmptyUpdate(var prevState: State<T>) : State<T> {
        override fun showNewData(data: List<T>, haveMore: Boolean) {
            super.showNewData(data, haveMore)
            viewController.hideUpdateProgress()

            if (data.isEmpty()) {
                // Nothing came back: return to the state before the update
                currentState = prevState
            } else if (!haveMore) {
                currentState = AllDataScreenState()
                viewController.showAllData(true, data)
            } else {
                currentState = ShowDataWithButton()
                viewController.showDataWithButton(true, data)
            }
        }

        override fun fail(error: Throwable) {
            super.fail(error)
            currentState = EmptyError()
            viewController.showEmptyError(true)
        }

        override fun fail(errorType: TypeResponseRep) {
            super.fail(errorType)
            currentState = EmptyError()
            viewController.showEmptyError(true)
        }
    }

    /**
     * Last page reached: loadNewPage is ignored and only update restarts loading from the given
     * page.
     */
    private inner class AllDataScreenState : State<T> {

        override fun update(numPage: Int) {
            super.update(numPage)
            currentState = FullUpdate(this@AllDataScreenState)
            viewController.showUpdateProgress()
            loadPage(numPage)
        }
    }
}
