/*
 * Owns one CompetitionComponent, assembled from fresh RepositoriesModule and CompetitionModule
 * instances when the manager is created.
 */
package com.valsarex.competitions.di

class ComponentManager {

    /**
     * Built eagerly when the manager is constructed, so each ComponentManager holds its own graph.
     */
    val component: CompetitionComponent = DaggerCompetitionComponent.builder()
            .repositoriesModule(RepositoriesModule())
            .competitionModule(CompetitionModule())
            .build()
}
