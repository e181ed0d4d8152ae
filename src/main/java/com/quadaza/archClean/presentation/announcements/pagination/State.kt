/*
 * Events a pagination state can receive; each default does nothing, so states handle only what
 * they override.
 */
package com.quadaza.archClean.presentation.announcements.pagination

import com.test.i_larin.onetrakcore.state.TypeResponseRep

interface State<T> {

    fun loadNewPage(numPage: Int) {}
    fun update(numPage: Int) {}
    fun showNewData(data: List<T>, haveMore: Boolean) {}
    fun fail(error: Throwable) {}
    fun fail(errorType: TypeResponseRep) {}
}
