/*
 * Tells the MVP library about MyTrakFragment's one presenter field and how to fill it.
 * getPresenterFields returns a single descriptor, which gets the instance from the fragment's
 * providePresenter and writes it back into the fragment's presenter property on bind.
 */
package com.quadaza.archClean.presentation.myTrak

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `MyTrakFragment$$PresentersBinder` : PresenterBinder<MyTrakFragment>() {

        override fun getPresenterFields(): MutableList<PresenterField<MyTrakFragment>> {
            val list = ArrayList<PresenterField<MyTrakFragment>>()
            list.add(presenterBinder())
            return list;
        }

        inner class presenterBinder : PresenterField<MyTrakFragment>{
           /**
            * Describes the field named "presenter" as local-scoped, with no tag, holding a
            * MyTrakFrgPresenter.
            */
           constructor() : super("presenter", PresenterType.LOCAL, null, MyTrakFrgPresenter::class.java)

            override fun bind(fragment: MyTrakFragment, presenter: MvpPresenter<*>) {
                // The cast throws ClassCastException if the library passes a presenter of any
                // other type.
                fragment.presenter = presenter as MyTrakFrgPresenter;
            }

            override fun providePresenter(fragment: MyTrakFragment): MvpPresenter<*> {
                return fragment.providePresenter();
            }

        }
    }
