/*
 * Builds one StatisticComponent per ComponentManager instance, giving the Dagger builder fresh
 * RepositoriesModule and StatisticModule objects.
 */
package com.valsarex.onetrakstatistics.new_detailed.di

class ComponentManager {
    val statisticComponent: StatisticComponent = DaggerStatisticComponent.builder().repositoriesModule(
            RepositoriesModule())
            .statisticModule(StatisticModule())
            .build()
}
