/*
 * Turns search intents delivered to an activity into a stream of query strings. onNewIntent pushes
 * the query of each ACTION_SEARCH intent into a hot subject. soundQueryText exposes that subject
 * as a Flowable that keeps only the latest query under backpressure, so subscribers get only
 * queries sent after they subscribe.
 */
package com.valsarex.competitions.presentation.search.search_main

import android.app.SearchManager
import android.content.Intent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class SearchActivityDelegate : ISearchActivity {
    private val searchQuerySubject = PublishSubject.create<String>()

    override val soundQueryText: Flowable<String> get() {
        Timber.d("getSoundQueryText")
        return searchQuerySubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun onNewIntent(intent: Intent?) {
        Timber.d("onNewIntent")
        if (intent?.action == Intent.ACTION_SEARCH ) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            searchQuerySubject.onNext(query)
        }
    }
}
