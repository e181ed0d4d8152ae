/*
 * Loads the full weekly rating and pushes Loading, then Success or Error, to the view state.
 * Retrying means calling loadData again.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.IFullRatingInteractor
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@InjectViewState
class CompetitionMainPresenter(private val fullRatingInteractor: IFullRatingInteractor) : MvpPresenter<ICompetitionsMainView>() {
    /**
     * Runs once, when the first view attaches. Later re-attaches get the stored state from the
     * view state, not a new load.
     */
    override fun onFirstViewAttach() {
        loadData()
    }

    fun loadData() {
        // Loading is shown first, so the view disables swipe-refresh until a result or failure
        // arrives.
        viewState.show(CompetitionState.Loading())
        // If no item arrives within 15 seconds, the timeout raises an error, which ends in the
        // Error state below. The work runs on the io scheduler and results are handled on the main
        // thread.
        fullRatingInteractor
                .getFullRating()
                .timeout(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the SUCCES type becomes Success, and any other response type is shown
                    // as an error.
                    if (it.type == TypeResponseRep.SUCCES) {
                        viewState.show(CompetitionState.Success(it.data))
                    } else {
                        viewState.show(CompetitionState.Error())
                    }
                }, {
                    viewState.show(CompetitionState.Error())
                })

    }
}
