/*
 * Presenter for the announcement pager: it asks the interactor for one announcement's content,
 * wraps it with its id in a PagerModel and pushes it to the view. It also tells the interactor to
 * mark an announcement as read.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView

import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor
import com.quadaza.archClean.presentation.announcements.announcementsView.pager.IAnnouncePagerView
import com.quadaza.archClean.presentation.announcements.announcementsView.pager.PagerModel
import com.quadaza.archClean.utils.rx.RxSchedulersAbs

@InjectViewState
class AnnouncePagerPresenter(
        private val interactor: IAnnouncementsInteractor,
        private val rxSchedulers: RxSchedulersAbs
) : MvpPresenter<IAnnouncePagerView>() {

    val TAG = "AnnouncePagerPresenter"

    fun getPagerModel(id: Long) {
        Log.d(TAG, "getPagerModel: id= $id")
        // Threading comes from the rxSchedulers transformer. On error the stack trace is printed
        // and the view is left unchanged.
        interactor.getAnnounceById(id)
                .compose(rxSchedulers.getIOToMainTransformer())
                .map { content -> PagerModel(id, content) }
                .subscribe(
                        { model -> viewState.showPager(model) },
                        { e -> e.printStackTrace() }
                )
    }

    fun setAnnounceRead(id: Long) {
        // No scheduler transformer is applied here, and failures are only printed.
        interactor.setAnnounceRead(id).subscribe({}, { e -> e.printStackTrace() })
    }
}
