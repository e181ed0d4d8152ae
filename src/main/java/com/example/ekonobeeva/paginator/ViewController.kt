/*
 * Declares the calls a paged list screen accepts. Each call switches it to one state: full-screen
 * loading, error or empty, data with or without a load-more footer, or footer loader.
 */
package com.example.ekonobeeva.paginator

interface ViewController<T> {

    fun showEmptyLoad(show: Boolean)

    fun showEmptyError(show: Boolean, error: Throwable? = null)

    fun showEmptyView(show: Boolean)

    fun showDataWithButton(update: Boolean, data: List<T> = ArrayList())

    fun showErrorFull(error: Throwable)

    fun showFullLoader(show: Boolean)

    fun showAllData(update: Boolean, data: List<T> = emptyList())

    fun hideUpdateProgress()

    fun showUpdateProgress()
}
