/*
 * Tells the MVP library how to fill ShareActivity.presenter: it lists one LOCAL presenter field
 * without a tag, whose provider creates SharePresenter and whose bind step casts and assigns it.
 */
package com.quadaza.valsarex.onetrakshare

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ShareActivity$$PresentersBinder` : PresenterBinder<ShareActivity>() {

    inner class presenterBinder : PresenterField<ShareActivity>("presenter", PresenterType.LOCAL, null, SharePresenter::class.java) {
        override fun bind(target: ShareActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SharePresenter
        }

        /**
         * Returns a new SharePresenter each time the library asks for one.
         */
        override fun providePresenter(delegateTag: ShareActivity): MvpPresenter<*> {
            return SharePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<ShareActivity>> {
        val list = ArrayList<PresenterField<ShareActivity>>()
        list.add(presenterBinder())

        return list
    }

}
