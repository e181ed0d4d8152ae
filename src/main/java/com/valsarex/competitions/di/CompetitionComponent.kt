/*
 * Dagger component for the competition feature. It combines RepositoriesModule and
 * CompetitionModule into one graph and exposes one members-injection method per fragment. A
 * fragment calls its inject overload to have its @Inject fields filled from that graph.
 */
package com.valsarex.competitions.di

import com.valsarex.competitions.presentation.add_user_to_competition.InviteUserFragment
import com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsFragment
import com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsFragment
import com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingFragment
import com.valsarex.competitions.presentation.competitions_create.CompetitionsCreateFragment
import com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionsFullRaitingFragment
import com.valsarex.competitions.presentation.competitions_start_screen.CompetitionsStartScreenFragment
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment
import com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [
    (RepositoriesModule::class),
    (CompetitionModule::class)
])
interface CompetitionComponent {

    /**
     * Dagger picks the overload by the argument's static type and injects only the members known
     * for that type and its supertypes.
     */
    fun inject(fragment: CompetitionsStartScreenFragment)

    fun inject(fragment: CompetitionsFullRaitingFragment)

    fun inject(fragment: CompetitionSearchFragment)

    fun inject(fragment: CompetitionsSettingFragment)

    fun inject(fragment: CompetitionsCreateFragment)

    fun inject(fragment: MyCompetitionsFragment)

    fun inject(fragment: MyInvitationsFragment)

    fun inject(fragment: InviteUserFragment)

    fun inject(fragment: SingleCompetitionDetailedFragment)
}
