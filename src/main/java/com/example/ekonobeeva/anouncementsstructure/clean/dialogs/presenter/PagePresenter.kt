/*
 * Presents one page of an announcement: it fetches the announcement through the interactor, builds
 * a PageModel from the requested page and hands it to its view state.
 */
package com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageModel
import com.quadaza.archClean.utils.rx.RxSchedulersAbs
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

@InjectViewState
class PagePresenter(
        private val interactor: IAnnouncementsInteractor,
        private val rxSchedulers: RxSchedulersAbs
) : MvpPresenter<IPageView>() {

    /**
     * Loads the announcement and shows its page pageIndex: the page's items with the vertical
     * bias of its align type. Errors are only printed.
     */
    fun getPage(pageIndex: Int, announceId: Long) {
        interactor.getAnnounceById(announceId)
                .compose(rxSchedulers.getIOToMainTransformer())
                .map { content ->
                    val page = content.announcePages[pageIndex]
                    PageModel(page.alignType.getAssociatedBias(),
                            page.items.filterIsInstance<Item<ViewHolder>>(), pageIndex, announceId)
                }
                .subscribe(
                        { model -> viewState.show(model) },
                        { e -> e.printStackTrace() }
                )
    }
}
