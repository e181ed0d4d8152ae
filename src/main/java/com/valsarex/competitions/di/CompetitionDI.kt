/*
 * Process-wide Kotlin object exposing one ComponentManager to the competition feature.
 */
package com.valsarex.competitions.di

object CompetitionDI {

    /**
     * Initialized on first access to CompetitionDI, giving one shared component graph.
     */
    val componentManager = ComponentManager()
}
