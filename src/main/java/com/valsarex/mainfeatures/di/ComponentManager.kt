/*
 * Builds the feature's Dagger component once, at construction, from fresh repository and glucose
 * modules.
 */
package com.valsarex.mainfeatures.di

class ComponentManager {

    val component: MainFeaturesComponent = DaggerMainFeaturesComponent.builder()
            .repositoriesModule(RepositoriesModule())
            .glucoseModule(GlucoseModule())
            .build()
}
