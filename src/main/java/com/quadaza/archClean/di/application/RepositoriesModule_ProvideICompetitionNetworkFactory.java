/*
 * Supplies ICompetitionRepository instances assembled from six competition network interfaces,
 * each arriving through its own provider. get() resolves all six and passes them in a fixed order
 * to RepositoriesModule.provideICompetitionNetwork, then checks the result for null before handing
 * it out. create() builds the factory from the same seven arguments as the constructor. The static
 * proxy method bypasses the providers for callers that already hold the six services.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsAddNetwork;
import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsGetNetwork;
import com.quadaza.archClean.data.network.competition.competitions.IParticipantNetwork;
import com.quadaza.archClean.data.network.competition.competitionsOverview.ICompetitionOverviewNetwork;
import com.quadaza.archClean.data.network.competition.raiting.ICompetitionRaitingNetwork;
import com.quadaza.archClean.data.network.competition.searchUser.ICompetitionSearchUserNetwork;
import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideICompetitionNetworkFactory implements Factory<ICompetitionRepository> {
    /**
     * Holds the provideICompetitionNetwork method; it is the only field that is not a provider.
     */
    private final RepositoriesModule module;
    private final Provider<ICompetitionRaitingNetwork> competitionRaitingNetworkProvider;
    private final Provider<ICompetitionSearchUserNetwork> competitionSearchUserNetworkProvider;
    private final Provider<ICompetitionOverviewNetwork> competitionOverviewNetworkProvider;
    private final Provider<ICompetitionsGetNetwork> competitionsGetNetworkProvider;
    private final Provider<ICompetitionsAddNetwork> competitionsAddNetworkProvider;
    /**
     * Last of the six providers; its object goes in the sixth position of the module call.
     */
    private final Provider<IParticipantNetwork> addParticipantNetworkProvider;

    /**
     * The seven arguments are stored exactly as given and nothing is resolved until get() runs, so
     * creating the factory builds no network objects.
     */
    public RepositoriesModule_ProvideICompetitionNetworkFactory(
            RepositoriesModule module,
            Provider<ICompetitionRaitingNetwork> competitionRaitingNetworkProvider,
            Provider<ICompetitionSearchUserNetwork> competitionSearchUserNetworkProvider,
            Provider<ICompetitionOverviewNetwork> competitionOverviewNetworkProvider,
            Provider<ICompetitionsGetNetwork> competitionsGetNetworkProvider,
            Provider<ICompetitionsAddNetwork> competitionsAddNetworkProvider,
            Provider<IParticipantNetwork> addParticipantNetworkProvider) {
        this.module = module;
        this.competitionRaitingNetworkProvider = competitionRaitingNetworkProvider;
        this.competitionSearchUserNetworkProvider = competitionSearchUserNetworkProvider;
        this.competitionOverviewNetworkProvider = competitionOverviewNetworkProvider;
        this.competitionsGetNetworkProvider = competitionsGetNetworkProvider;
        this.competitionsAddNetworkProvider = competitionsAddNetworkProvider;
        this.addParticipantNetworkProvider = addParticipantNetworkProvider;
    }

    @Override
    public ICompetitionRepository get() {
        // All six providers are queried on each call, left to right in the order listed, and their
        // objects are passed by position to the module. Because every parameter has a distinct
        // interface type, a misordering shows up as a compile error rather than as wrong wiring.
        // If the module returns null, a NullPointerException with the message below is thrown.
        return Preconditions.checkNotNull(
                module.provideICompetitionNetwork(
                        competitionRaitingNetworkProvider.get(),
                        competitionSearchUserNetworkProvider.get(),
                        competitionOverviewNetworkProvider.get(),
                        competitionsGetNetworkProvider.get(),
                        competitionsAddNetworkProvider.get(),
                        addParticipantNetworkProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    /**
     * Static entry point with the same parameter order as the constructor; it adds no checks of
     * its own.
     */
    public static Factory<ICompetitionRepository> create(
            RepositoriesModule module,
            Provider<ICompetitionRaitingNetwork> competitionRaitingNetworkProvider,
            Provider<ICompetitionSearchUserNetwork> competitionSearchUserNetworkProvider,
            Provider<ICompetitionOverviewNetwork> competitionOverviewNetworkProvider,
            Provider<ICompetitionsGetNetwork> competitionsGetNetworkProvider,
            Provider<ICompetitionsAddNetwork> competitionsAddNetworkProvider,
            Provider<IParticipantNetwork> addParticipantNetworkProvider) {
        return new RepositoriesModule_ProvideICompetitionNetworkFactory(module, competitionRaitingNetworkProvider,competitionSearchUserNetworkProvider,competitionOverviewNetworkProvider,competitionsGetNetworkProvider,competitionsAddNetworkProvider,addParticipantNetworkProvider);
    }

    /**
     * Makes the same positional call as get(), but with resolved services and no null check on the
     * result.
     */
    public static ICompetitionRepository proxyProvideICompetitionNetwork(
            RepositoriesModule instance,
            ICompetitionRaitingNetwork competitionRaitingNetwork,
            ICompetitionSearchUserNetwork competitionSearchUserNetwork,
            ICompetitionOverviewNetwork competitionOverviewNetwork,
            ICompetitionsGetNetwork competitionsGetNetwork,
            ICompetitionsAddNetwork competitionsAddNetwork,
            IParticipantNetwork iParticipantNetwork) {
        return instance.provideICompetitionNetwork(competitionRaitingNetwork,competitionSearchUserNetwork,competitionOverviewNetwork,competitionsGetNetwork,competitionsAddNetwork,iParticipantNetwork);
    }
}
