/*
 * Process-wide holder; the Kotlin object creates its ComponentManager, and with it the component,
 * on first access.
 */
package com.valsarex.mainfeatures.di

object MainFeaturesDI {

    val componentManager = ComponentManager()
}
