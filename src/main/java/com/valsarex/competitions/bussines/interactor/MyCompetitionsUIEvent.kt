/*
 * Requests to reload either the actual or the history competition list.
 */
package com.valsarex.competitions.bussines.interactor

sealed class MyCompetitionsUIEvent {
    class UpdateHistory : MyCompetitionsUIEvent()
    class UpdateActual : MyCompetitionsUIEvent()
}
