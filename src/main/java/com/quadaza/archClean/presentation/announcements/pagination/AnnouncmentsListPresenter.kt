/*
 * Turns announcement pages from the interactor into Groupie rows. loadData requests
 * countAnnounceOnOnePage items for the given page and maps the reply into AnnouncementListItems
 * plus the reply's Boolean flag, keeping the response type.
 */
package com.quadaza.archClean.presentation.announcements.pagination

import android.util.Log

import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractModel
import com.quadaza.archClean.utils.rx.RxSchedulersAbs
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import rx.Single

class AnnouncmentsListPresenter(private val interactor: IAnnouncementsInteractor,
                                private val rxSchedulersAbs: RxSchedulersAbs){
    val TAG = "AnnouncmentsListPresenter"
    companion object {
        /**
         * Page size sent with every request; the setter is private, so outside code can only read
         * it.
         */
        var countAnnounceOnOnePage: Int = 30
            private set
    }

    fun loadData(pageNum: Int): Single<ResponseRep<Pair<List<Item<ViewHolder>>, Boolean>>> {
        Log.i(TAG, "loadData: $pageNum")

        // map comes after the scheduler transformer, so rows are built on whichever thread that
        // transformer delivers results to.
        return interactor.getAnnouncementPage(pageNum, countAnnounceOnOnePage)
                    .compose(rxSchedulersAbs.getIOToMainTransformerSingle())
                    .map { rep -> mapModelsToItems(rep)}
    }

    private fun mapModelsToItems(response: ResponseRep<Pair<List<AnnouncementsContractModel>, Boolean>>): ResponseRep<Pair<List<Item<ViewHolder>>, Boolean>> {
        val itemList = ArrayList<Item<ViewHolder>>()
        // A failed, null or empty reply yields an empty item list but keeps its type, so callers
        // still see the failure.
        if (response.type == TypeResponseRep.SUCCES && response.data != null
                && response.data!!.first.isNotEmpty()) {
            response.data!!.first.forEach { model ->
                itemList.add(AnnouncementListItem(model))
            }
        }
        // Null data makes the flag false; otherwise the interactor's flag passes through, even on
        // failure.
        val endlessFlag = response.data?.second ?: false
        return ResponseRep(response.type, Pair(itemList, endlessFlag))
    }
}
