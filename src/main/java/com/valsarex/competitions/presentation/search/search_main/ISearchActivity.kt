/*
 * Host-activity contract: a stream of query strings that the search fragment copies into its
 * search box.
 */
package com.valsarex.competitions.presentation.search.search_main

import android.content.Intent

import io.reactivex.Flowable

interface ISearchActivity {
    val soundQueryText: Flowable<String>
    fun onNewIntent(intent: Intent?)
}
