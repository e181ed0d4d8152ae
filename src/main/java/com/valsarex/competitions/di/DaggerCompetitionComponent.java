/*
 * Wires the competitions feature's object graph with Dagger: repository providers come from a
 * RepositoriesModule, interactor and presenter providers come from a CompetitionModule, and a
 * members injector for each of nine fragment types is built on top of them. Construction always
 * goes through Builder.build, which fills in any module not supplied and then runs initialize once
 * to assign every provider and injector field. Each inject overload then hands its fragment to the
 * matching members injector, which pulls a presenter from the presenter provider, which in turn
 * pulls its interactor and repositories. The only state shared between screens is the set of
 * provider fields, and only the cache repository provider is memoized, so one cache repository
 * instance is shared by every interactor built from the same component.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.ICompetitionCreateInteractor;
import com.valsarex.competitions.bussines.interactor.ICompetitionDetailedInteractor;
import com.valsarex.competitions.bussines.interactor.ICompetitionSearchUserInteractor;
import com.valsarex.competitions.bussines.interactor.ICompetitionStartScreenInteractor;
import com.valsarex.competitions.bussines.interactor.IFullRatingInteractor;
import com.valsarex.competitions.bussines.interactor.IInviteUserInteractor;
import com.valsarex.competitions.bussines.interactor.IMyCompetitionsInteractor;
import com.valsarex.competitions.bussines.interactor.IMyInvitationsInteractor;
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository;
import com.valsarex.competitions.presentation.add_user_to_competition.InviteUserFragment;
import com.valsarex.competitions.presentation.add_user_to_competition.InviteUserFragment_MembersInjector;
import com.valsarex.competitions.presentation.add_user_to_competition.InviteUserPresenter;
import com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsFragment;
import com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsFragment_MembersInjector;
import com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsPresenter;
import com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsFragment;
import com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsFragment_MembersInjector;
import com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsPresenter;
import com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingFragment;
import com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingFragment_MembersInjector;
import com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingPresenter;
import com.valsarex.competitions.presentation.competitions_create.CompetitionCreatePresenter;
import com.valsarex.competitions.presentation.competitions_create.CompetitionsCreateFragment;
import com.valsarex.competitions.presentation.competitions_create.CompetitionsCreateFragment_MembersInjector;
import com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionMainPresenter;
import com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionsFullRaitingFragment;
import com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionsFullRaitingFragment_MembersInjector;
import com.valsarex.competitions.presentation.competitions_start_screen.CompetitionStartScreenPresenter;
import com.valsarex.competitions.presentation.competitions_start_screen.CompetitionsStartScreenFragment;
import com.valsarex.competitions.presentation.competitions_start_screen.CompetitionsStartScreenFragment_MembersInjector;
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment;
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment_MembersInjector;
import com.valsarex.competitions.presentation.search.search_main.CompetitionsSearchUserPresenter;
import com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedFragment;
import com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedFragment_MembersInjector;
import com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedPresenter;
import com.evvirel.irepository.IActivityMetricRepository;
import com.evvirel.irepository.ICompetitionPublicRepository;
import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompetitionComponent implements CompetitionComponent {
  /**
   * Repository provider used by eight interactor providers (start screen, full rating, search,
   * create, my competitions, my invitations, invite user and detailed); it is not wrapped in
   * DoubleCheck, so this component keeps no instance of its own and asks the module on every get.
   */
  private Provider<ICompetitionRepository> provideICompetitionRepository$competitionsfeature_releaseProvider;

  /**
   * Wrapped in DoubleCheck during initialize, so the start screen, search and create interactors
   * built by one component all receive the same cache repository instance; a second component
   * built from a new Builder gets its own.
   */
  private Provider<ICompetitionCacheRepository> providesCompetitionCacheRepository$competitionsfeature_releaseProvider;

  /**
   * Consumed by the start screen, full rating and create interactor providers only; like the plain
   * repository provider it is not memoized here.
   */
  private Provider<IUserContractValidate> provideIUserContractValidate$competitionsfeature_releaseProvider;

  /**
   * Only the start screen interactor depends on this metric repository.
   */
  private Provider<IActivityMetricRepository> provideIActivityMetricRepository$competitionsfeature_releaseProvider;

  private Provider<ICompetitionStartScreenInteractor>
      provideICompetitionStartScreenInteractor$competitionsfeature_releaseProvider;

  private Provider<CompetitionStartScreenPresenter>
      provideCompetitionStartScreenPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsStartScreenFragment>
      competitionsStartScreenFragmentMembersInjector;

  /**
   * One interactor provider feeds two presenters, the full rating presenter and the settings
   * presenter, so any change to its construction affects both screens.
   */
  private Provider<IFullRatingInteractor>
      provideICompetitionInteractor$competitionsfeature_releaseProvider;

  private Provider<CompetitionMainPresenter>
      provideICompetitionMainPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsFullRaitingFragment>
      competitionsFullRaitingFragmentMembersInjector;

  private Provider<ICompetitionSearchUserInteractor>
      provideICompetitionSearchUserInteractor$competitionsfeature_releaseProvider;

  private Provider<CompetitionsSearchUserPresenter>
      provideICompetitionSearchUserPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<CompetitionSearchFragment> competitionSearchFragmentMembersInjector;

  private Provider<CompetitionsSettingPresenter>
      provideCompetitionsSettingPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsSettingFragment>
      competitionsSettingFragmentMembersInjector;

  private Provider<ICompetitionCreateInteractor>
      providesICompetitionCreateInteractor$competitionsfeature_releaseProvider;

  private Provider<CompetitionCreatePresenter>
      provideCompetitionCreatePresenter$competitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsCreateFragment> competitionsCreateFragmentMembersInjector;

  private Provider<IMyCompetitionsInteractor>
      providesIMyCompetitionsInteractor$competitionsfeature_releaseProvider;

  private Provider<MyCompetitionsPresenter>
      provideMyCompetitionsPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<MyCompetitionsFragment> myCompetitionsFragmentMembersInjector;

  /**
   * Used solely by the invitations interactor provider; it is assigned in initialize just before
   * that consumer rather than with the other repositories.
   */
  private Provider<ICompetitionPublicRepository>
      provideICompetitionPublicRepository$competitionsfeature_releaseProvider;

  private Provider<IMyInvitationsInteractor>
      providesIMyInvitationsInteractor$competitionsfeature_releaseProvider;

  private Provider<MyInvitationsPresenter>
      provideMyInvitationsPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<MyInvitationsFragment> myInvitationsFragmentMembersInjector;

  private Provider<IInviteUserInteractor> providesInviteUserInteractor$competitionsfeature_releaseProvider;

  private Provider<InviteUserPresenter> provideInviteUserPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<InviteUserFragment> inviteUserFragmentMembersInjector;

  private Provider<ICompetitionDetailedInteractor>
      providesCompetitionDetailedInteractor$competitionsfeature_releaseProvider;

  private Provider<SingleCompetitionDetailedPresenter>
      provideCompetitionDetailedPresenter$competitionsfeature_releaseProvider;

  private MembersInjector<SingleCompetitionDetailedFragment>
      singleCompetitionDetailedFragmentMembersInjector;

  /**
   * Private so that only Builder.build can construct the component, which guarantees both module
   * fields are non-null by the time initialize reads them.
   */
  private DaggerCompetitionComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; modules not set on it are created with their no-argument constructors
   * when build runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), giving a component whose two modules are both default
   * instances.
   */
  public static CompetitionComponent create() {
    return new Builder().build();
  }

  /**
   * Each provider is created from the current value of the fields it depends on, so assignments
   * must stay in dependency order: repositories first, then interactors, then presenters, then
   * injectors. Moving a line above the field it reads would pass null into a factory and the
   * failure would show up only when that dependency is first requested.
   */
  private void initialize(final Builder builder) {
    this.provideICompetitionRepository$competitionsfeature_releaseProvider =
        RepositoriesModule_ProvideICompetitionRepository$competitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    // DoubleCheck.provider memoizes its delegate: the first get calls the module's factory, and
    // later gets, from any thread, return that same object through double-checked locking.
    this.providesCompetitionCacheRepository$competitionsfeature_releaseProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvidesCompetitionCacheRepository$competitionsfeature_releaseFactory
                .create(builder.repositoriesModule));
    this.provideIUserContractValidate$competitionsfeature_releaseProvider =
        RepositoriesModule_ProvideIUserContractValidate$competitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    this.provideIActivityMetricRepository$competitionsfeature_releaseProvider =
        RepositoriesModule_ProvideIActivityMetricRepository$competitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    // The factory receives providers rather than instances, so the four repositories are resolved
    // only when an interactor is actually requested, and the cache repository resolved here is the
    // shared memoized one.
    this.provideICompetitionStartScreenInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionStartScreenInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$competitionsfeature_releaseProvider,
                providesCompetitionCacheRepository$competitionsfeature_releaseProvider,
                provideIUserContractValidate$competitionsfeature_releaseProvider,
                provideIActivityMetricRepository$competitionsfeature_releaseProvider);
    // Presenter providers depend only on their interactor provider plus the module, so every get
    // on this provider builds the presenter from a newly requested interactor.
    this.provideCompetitionStartScreenPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionStartScreenPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionStartScreenInteractor$competitionsfeature_releaseProvider);
    // The members injector keeps the presenter provider and calls get on it during each
    // injectMembers call; because nothing here caches presenters, two injections ask the module
    // twice.
    this.competitionsStartScreenFragmentMembersInjector =
        CompetitionsStartScreenFragment_MembersInjector.create(
            provideCompetitionStartScreenPresenter$competitionsfeature_releaseProvider);
    // Takes the plain repository and the contract validator but not the cache repository, unlike
    // the start screen and search interactors.
    this.provideICompetitionInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$competitionsfeature_releaseProvider,
                provideIUserContractValidate$competitionsfeature_releaseProvider);
    this.provideICompetitionMainPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionMainPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionInteractor$competitionsfeature_releaseProvider);
    // Injects the full rating fragment with presenters from the main presenter provider assigned
    // just above.
    this.competitionsFullRaitingFragmentMembersInjector =
        CompetitionsFullRaitingFragment_MembersInjector.create(
            provideICompetitionMainPresenter$competitionsfeature_releaseProvider);
    // Search reads through both the plain repository and the shared cache repository.
    this.provideICompetitionSearchUserInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionSearchUserInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$competitionsfeature_releaseProvider,
                providesCompetitionCacheRepository$competitionsfeature_releaseProvider);
    this.provideICompetitionSearchUserPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionSearchUserPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionSearchUserInteractor$competitionsfeature_releaseProvider);
    this.competitionSearchFragmentMembersInjector =
        CompetitionSearchFragment_MembersInjector.create(
            provideICompetitionSearchUserPresenter$competitionsfeature_releaseProvider);
    // Reuses the full rating interactor provider assigned earlier, so it must stay after that
    // assignment.
    this.provideCompetitionsSettingPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionsSettingPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionInteractor$competitionsfeature_releaseProvider);
    this.competitionsSettingFragmentMembersInjector =
        CompetitionsSettingFragment_MembersInjector.create(
            provideCompetitionsSettingPresenter$competitionsfeature_releaseProvider);
    // Arguments are passed in the order cache, validator, repository, which differs from the start
    // screen factory; the order must match this factory's own create signature, since swapping
    // providers of different types would not compile but the order itself is fixed by the factory.
    this.providesICompetitionCreateInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvidesICompetitionCreateInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesCompetitionCacheRepository$competitionsfeature_releaseProvider,
                provideIUserContractValidate$competitionsfeature_releaseProvider,
                provideICompetitionRepository$competitionsfeature_releaseProvider);
    this.provideCompetitionCreatePresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionCreatePresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesICompetitionCreateInteractor$competitionsfeature_releaseProvider);
    this.competitionsCreateFragmentMembersInjector =
        CompetitionsCreateFragment_MembersInjector.create(
            provideCompetitionCreatePresenter$competitionsfeature_releaseProvider);
    // The my competitions, invite user and detailed interactors each need only the plain
    // repository provider.
    this.providesIMyCompetitionsInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvidesIMyCompetitionsInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$competitionsfeature_releaseProvider);
    this.provideMyCompetitionsPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideMyCompetitionsPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesIMyCompetitionsInteractor$competitionsfeature_releaseProvider);
    this.myCompetitionsFragmentMembersInjector =
        MyCompetitionsFragment_MembersInjector.create(
            provideMyCompetitionsPresenter$competitionsfeature_releaseProvider);
    // Must be assigned before the invitations interactor on the next statement, which reads this
    // field at creation time.
    this.provideICompetitionPublicRepository$competitionsfeature_releaseProvider =
        RepositoriesModule_ProvideICompetitionPublicRepository$competitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    // Invitations combine the plain competition repository with the public repository.
    this.providesIMyInvitationsInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvidesIMyInvitationsInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$competitionsfeature_releaseProvider,
                provideICompetitionPublicRepository$competitionsfeature_releaseProvider);
    this.provideMyInvitationsPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideMyInvitationsPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesIMyInvitationsInteractor$competitionsfeature_releaseProvider);
    // Injector for the invitations fragment; its presenter chain is the invitations presenter,
    // then the invitations interactor, then both repositories.
    this.myInvitationsFragmentMembersInjector =
        MyInvitationsFragment_MembersInjector.create(
            provideMyInvitationsPresenter$competitionsfeature_releaseProvider);
    // Invite user interactor built from the plain repository alone, then wrapped by its presenter
    // and injector below.
    this.providesInviteUserInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvidesInviteUserInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$competitionsfeature_releaseProvider);
    this.provideInviteUserPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideInviteUserPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesInviteUserInteractor$competitionsfeature_releaseProvider);
    this.inviteUserFragmentMembersInjector =
        InviteUserFragment_MembersInjector.create(
            provideInviteUserPresenter$competitionsfeature_releaseProvider);
    // Detailed screen chain: repository to interactor to presenter to injector, built in that
    // order over the next three assignments.
    this.providesCompetitionDetailedInteractor$competitionsfeature_releaseProvider =
        CompetitionModule_ProvidesCompetitionDetailedInteractor$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$competitionsfeature_releaseProvider);
    this.provideCompetitionDetailedPresenter$competitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionDetailedPresenter$competitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesCompetitionDetailedInteractor$competitionsfeature_releaseProvider);
    this.singleCompetitionDetailedFragmentMembersInjector =
        SingleCompetitionDetailedFragment_MembersInjector.create(
            provideCompetitionDetailedPresenter$competitionsfeature_releaseProvider);
  }

  /**
   * Each inject overload simply delegates to the injector for its fragment type; callers must
   * invoke it before the fragment reads any injected member, since those members stay unset until
   * then.
   */
  @Override
  public void inject(CompetitionsStartScreenFragment target) {
    competitionsStartScreenFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the full rating fragment's injected members from the main presenter provider.
   */
  @Override
  public void inject(CompetitionsFullRaitingFragment target) {
    competitionsFullRaitingFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the search fragment's injected members from the search presenter provider.
   */
  @Override
  public void inject(CompetitionSearchFragment target) {
    competitionSearchFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the settings fragment's injected members; its presenter shares the full rating interactor
   * provider.
   */
  @Override
  public void inject(CompetitionsSettingFragment target) {
    competitionsSettingFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the create fragment's injected members from the create presenter provider.
   */
  @Override
  public void inject(CompetitionsCreateFragment target) {
    competitionsCreateFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the my competitions fragment's injected members.
   */
  @Override
  public void inject(MyCompetitionsFragment target) {
    myCompetitionsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the my invitations fragment's injected members.
   */
  @Override
  public void inject(MyInvitationsFragment target) {
    myInvitationsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the invite user fragment's injected members.
   */
  @Override
  public void inject(InviteUserFragment target) {
    inviteUserFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Sets the detailed fragment's injected members.
   */
  @Override
  public void inject(SingleCompetitionDetailedFragment target) {
    singleCompetitionDetailedFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Collects optional module instances before the component is created; a Builder can call build
   * more than once, and each call produces a separate component with its own memoized cache
   * repository.
   */
  public static final class Builder {
    private RepositoriesModule repositoriesModule;

    private CompetitionModule competitionModule;

    private Builder() {}

    /**
     * Null fields are replaced with default modules, for example
     * builder().competitionModule(m).build() uses m together with a new RepositoriesModule, and
     * the filled-in module stays on the Builder for later builds.
     */
    public CompetitionComponent build() {
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (competitionModule == null) {
        this.competitionModule = new CompetitionModule();
      }
      return new DaggerCompetitionComponent(this);
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      // checkNotNull throws a NullPointerException on a null argument, so passing null fails
      // immediately instead of silently falling back to the default module in build.
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    public Builder competitionModule(CompetitionModule competitionModule) {
      // Same null rule as the repositories setter; returning this lets the setters be chained
      // before build.
      this.competitionModule = Preconditions.checkNotNull(competitionModule);
      return this;
    }
  }
}
