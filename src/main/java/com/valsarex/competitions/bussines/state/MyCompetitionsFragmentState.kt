/*
 * Immutable holder of both page states; changes go through copy, which returns a new object and
 * leaves this one as it was.
 */
package com.valsarex.competitions.bussines.state

/**
 * States of the two pages of the my-competitions screen; copy replaces one page and keeps the
 * other.
 */
class MyCompetitionsFragmentState(
    val actualComptetitionsPageState: SinglePageState,
    val historyComptetitionsPageState: SinglePageState
) {
    /**
     * Example: copy(history = LoadingSinglePageState()) keeps the actual page state and swaps only
     * the history page.
     */
    fun copy(actual: SinglePageState = actualComptetitionsPageState,
             history: SinglePageState = historyComptetitionsPageState) =
        MyCompetitionsFragmentState(actual, history)
}
