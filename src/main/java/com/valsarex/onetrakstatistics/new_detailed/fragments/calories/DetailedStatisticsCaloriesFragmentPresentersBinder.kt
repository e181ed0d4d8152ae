/*
 * Tells the MVP library that the fragment has one LOCAL presenter field of type
 * DetailedStatisticsCaloriesPresenter, with no tag. providePresenter supplies the instance through
 * the fragment's @ProvidePresenter method, and bind writes the presenter back into that field.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.calories

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DetailedStatisticsCaloriesFragment$$PresentersBinder` :
  PresenterBinder<DetailedStatisticsCaloriesFragment>() {

  override fun getPresenterFields(): List<PresenterField<DetailedStatisticsCaloriesFragment>> {
    val presenters = ArrayList<PresenterField<DetailedStatisticsCaloriesFragment>>()
    presenters.add(presenterBinder())
    return presenters
  }

  inner class presenterBinder : PresenterField<DetailedStatisticsCaloriesFragment>(
    "presenter",
    PresenterType.LOCAL,
    null,
    DetailedStatisticsCaloriesPresenter::class.java  // MvpPresenter implementation
  ) {

    /**
     * The cast assumes the library passes the presenter created for this field; any other type
     * throws ClassCastException.
     */
    override fun bind(target: DetailedStatisticsCaloriesFragment, presenter: MvpPresenter<*>) {
      target.presenter =
        presenter as DetailedStatisticsCaloriesPresenter
    }

    override fun providePresenter(delegateObj: DetailedStatisticsCaloriesFragment): MvpPresenter<*>
    = delegateObj.providePresenter()
  }
}
