/*
 * Singleton-scoped Dagger component that joins the repository and glucose modules and injects the
 * two glucose fragments.
 */
package com.valsarex.mainfeatures.di

import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [
    (RepositoriesModule::class),
    (GlucoseModule::class)
])
interface MainFeaturesComponent {

    /**
     * Members injection: the fragment must call this before it reads its injected fields.
     */
    fun inject(glucoseManualAddFragment: GlucoseManualAddFragment)

    fun inject(glucoseMainFragment: GlucoseMainFragment)
}
