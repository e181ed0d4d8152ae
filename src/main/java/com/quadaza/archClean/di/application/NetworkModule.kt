/*
 * Dagger module that supplies the network clients for announcements and competitions. Every
 * competition provider checks the Prefs.USE_TEST_DATA flag and returns either a test-data
 * implementation or the real client behind the same interface, so consumers see only the
 * interface. The providers are unscoped, so the flag is read again at each injection; changing it
 * affects clients injected afterwards, not ones already built.
 */
package com.quadaza.archClean.di.application

import com.quadaza.archClean.data.network.announcement.AnnouncementsNetwork
import com.quadaza.archClean.data.network.announcement.IAnnouncementsNetwork
import com.quadaza.archClean.data.network.competition.competitions.CompetitionsAddNetwork
import com.quadaza.archClean.data.network.competition.competitions.CompetitionsAddNetworkTestData
import com.quadaza.archClean.data.network.competition.competitions.CompetitionsGetNetwork
import com.quadaza.archClean.data.network.competition.competitions.CompetitionsGetNetworkTestData
import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsAddNetwork
import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsGetNetwork
import com.quadaza.archClean.data.network.competition.competitions.IParticipantNetwork
import com.quadaza.archClean.data.network.competition.competitions.ParticipantNetwork
import com.quadaza.archClean.data.network.competition.competitions.ParticipantNetworkTestData
import com.quadaza.archClean.data.network.competition.competitionsOverview.CompetitionOverviewNetwork
import com.quadaza.archClean.data.network.competition.competitionsOverview.CompetitionOverviewNetworkTestData
import com.quadaza.archClean.data.network.competition.competitionsOverview.ICompetitionOverviewNetwork
import com.quadaza.archClean.data.network.competition.raiting.CompetitionRaitingNetwork
import com.quadaza.archClean.data.network.competition.raiting.CompetitionRaitingNetworkTestData
import com.quadaza.archClean.data.network.competition.raiting.ICompetitionRaitingNetwork
import com.quadaza.archClean.data.network.competition.searchUser.CompetitionSearchUserNetwork
import com.quadaza.archClean.data.network.competition.searchUser.CompetitionSearchUserNetworkTestData
import com.quadaza.archClean.data.network.competition.searchUser.ICompetitionSearchUserNetwork
import com.test.i_larin.onetrakcore.data.prefs.Prefs

import dagger.Module
import dagger.Provides

@Module
class NetworkModule{
    @Provides
    fun provideIAnnouncementsNetwork(): IAnnouncementsNetwork {
        // Announcements have no test-data branch, so this client is the real one whatever
        // USE_TEST_DATA holds.
        return AnnouncementsNetwork()
    }

    @Provides
    fun provideICompetitionRaitingNetwork(): ICompetitionRaitingNetwork {
        // With USE_TEST_DATA.bool true, rating consumers get CompetitionRaitingNetworkTestData;
        // with false they get CompetitionRaitingNetwork.
        return if (Prefs.USE_TEST_DATA.bool) CompetitionRaitingNetworkTestData() else CompetitionRaitingNetwork()
    }

    @Provides
    fun provideICompetitionSearchUserNetwork(): ICompetitionSearchUserNetwork {
        return if (Prefs.USE_TEST_DATA.bool) CompetitionSearchUserNetworkTestData() else CompetitionSearchUserNetwork()
    }

    @Provides
    fun provideICompetitionOverviewNetwork(): ICompetitionOverviewNetwork {
        return if (Prefs.USE_TEST_DATA.bool) CompetitionOverviewNetworkTestData() else CompetitionOverviewNetwork()
    }

    @Provides
    fun provideICompetitionsGetNetwork(): ICompetitionsGetNetwork {
        // The get and add providers choose independently, each reading the flag itself, so two
        // clients injected at different moments can differ if the flag changes in between.
        return if (Prefs.USE_TEST_DATA.bool) CompetitionsGetNetworkTestData() else CompetitionsGetNetwork()
    }

    @Provides
    fun provideICompetitionsAddNetwork(): ICompetitionsAddNetwork {
        return if (Prefs.USE_TEST_DATA.bool) CompetitionsAddNetworkTestData() else CompetitionsAddNetwork()
    }

    @Provides
    fun provideIAddParticipantNetwork(): IParticipantNetwork {
        // Although the method name mentions adding, Dagger matches on the return type, so this
        // supplies every IParticipantNetwork injection.
        return if (Prefs.USE_TEST_DATA.bool) ParticipantNetworkTestData() else ParticipantNetwork()
    }
}
