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

/**
 * Object graph for the competitions screens. Each inject method fills one fragment type's members
 * from providers built once in initialize. Only the cache repository provider is memoized here, so
 * this class shares no other instances between calls.
 */
public final class DaggerCompetitionComponent implements CompetitionComponent {
  private Provider<ICompetitionRepository> provideICompetitionRepository$сompetitionsfeature_releaseProvider;

  /**
   * The only provider wrapped in DoubleCheck. The start-screen, search and create interactors all
   * draw on this one provider, so any cache repository they obtain is the same instance for the
   * life of this component.
   */
  private Provider<ICompetitionCacheRepository> providesCompetitionCacheRepository$сompetitionsfeature_releaseProvider;

  private Provider<IUserContractValidate> provideIUserContractValidate$сompetitionsfeature_releaseProvider;

  private Provider<IActivityMetricRepository> provideIActivityMetricRepository$сompetitionsfeature_releaseProvider;

  private Provider<ICompetitionStartScreenInteractor>
      provideICompetitionStartScreenInteractor$сompetitionsfeature_releaseProvider;

  private Provider<CompetitionStartScreenPresenter>
      provideCompetitionStartScreenPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsStartScreenFragment>
      competitionsStartScreenFragmentMembersInjector;

  /**
   * Provides IFullRatingInteractor. Both the full-rating presenter and the settings presenter are
   * built from this one provider.
   */
  private Provider<IFullRatingInteractor>
      provideICompetitionInteractor$сompetitionsfeature_releaseProvider;

  private Provider<CompetitionMainPresenter>
      provideICompetitionMainPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsFullRaitingFragment>
      competitionsFullRaitingFragmentMembersInjector;

  private Provider<ICompetitionSearchUserInteractor>
      provideICompetitionSearchUserInteractor$сompetitionsfeature_releaseProvider;

  private Provider<CompetitionsSearchUserPresenter>
      provideICompetitionSearchUserPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<CompetitionSearchFragment> competitionSearchFragmentMembersInjector;

  private Provider<CompetitionsSettingPresenter>
      provideCompetitionsSettingPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsSettingFragment>
      competitionsSettingFragmentMembersInjector;

  private Provider<ICompetitionCreateInteractor>
      providesICompetitionCreateInteractor$сompetitionsfeature_releaseProvider;

  private Provider<CompetitionCreatePresenter>
      provideCompetitionCreatePresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<CompetitionsCreateFragment> competitionsCreateFragmentMembersInjector;

  private Provider<IMyCompetitionsInteractor>
      providesIMyCompetitionsInteractor$сompetitionsfeature_releaseProvider;

  private Provider<MyCompetitionsPresenter>
      provideMyCompetitionsPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<MyCompetitionsFragment> myCompetitionsFragmentMembersInjector;

  private Provider<ICompetitionPublicRepository>
      provideICompetitionPublicRepository$сompetitionsfeature_releaseProvider;

  private Provider<IMyInvitationsInteractor>
      providesIMyInvitationsInteractor$сompetitionsfeature_releaseProvider;

  private Provider<MyInvitationsPresenter>
      provideMyInvitationsPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<MyInvitationsFragment> myInvitationsFragmentMembersInjector;

  private Provider<IInviteUserInteractor> providesInviteUserInteractor$сompetitionsfeature_releaseProvider;

  private Provider<InviteUserPresenter> provideInviteUserPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<InviteUserFragment> inviteUserFragmentMembersInjector;

  private Provider<ICompetitionDetailedInteractor>
      providesCompetitionDetailedInteractor$сompetitionsfeature_releaseProvider;

  private Provider<SingleCompetitionDetailedPresenter>
      provideCompetitionDetailedPresenter$сompetitionsfeature_releaseProvider;

  private MembersInjector<SingleCompetitionDetailedFragment>
      singleCompetitionDetailedFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already defaulted both modules
   * before initialize reads them.
   */
  private DaggerCompetitionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no setters called: both modules are fresh default instances.
   */
  public static CompetitionComponent create() {
    return new Builder().build();
  }

  /**
   * Order matters. Each create call receives the current value of a provider field, so every
   * provider must be assigned above the line that passes it on; a consumer moved above its
   * dependency would receive null. Repositories come first, then interactor, presenter and members
   * injector for each screen.
   */
  private void initialize(final Builder builder) {
    this.provideICompetitionRepository$сompetitionsfeature_releaseProvider =
        RepositoriesModule_ProvideICompetitionRepository$u441ompetitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    // DoubleCheck keeps the first result and returns it on every later get, locking so that
    // concurrent first calls still produce one instance. Without it the module method would run on
    // every get.
    this.providesCompetitionCacheRepository$сompetitionsfeature_releaseProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvidesCompetitionCacheRepository$u441ompetitionsfeature_releaseFactory
                .create(builder.repositoriesModule));
    this.provideIUserContractValidate$сompetitionsfeature_releaseProvider =
        RepositoriesModule_ProvideIUserContractValidate$u441ompetitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    this.provideIActivityMetricRepository$сompetitionsfeature_releaseProvider =
        RepositoriesModule_ProvideIActivityMetricRepository$u441ompetitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    // Takes the repository, cache, contract validator and activity metric providers in this order,
    // which must match this factory's create parameters.
    this.provideICompetitionStartScreenInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionStartScreenInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider,
                providesCompetitionCacheRepository$сompetitionsfeature_releaseProvider,
                provideIUserContractValidate$сompetitionsfeature_releaseProvider,
                provideIActivityMetricRepository$сompetitionsfeature_releaseProvider);
    this.provideCompetitionStartScreenPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionStartScreenPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionStartScreenInteractor$сompetitionsfeature_releaseProvider);
    // Holds the presenter provider rather than a presenter, so the presenter is requested at
    // injection time, not here.
    this.competitionsStartScreenFragmentMembersInjector =
        CompetitionsStartScreenFragment_MembersInjector.create(
            provideCompetitionStartScreenPresenter$сompetitionsfeature_releaseProvider);
    // Takes only the repository and contract validator. The settings presenter below reuses this
    // provider instead of having its own interactor.
    this.provideICompetitionInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider,
                provideIUserContractValidate$сompetitionsfeature_releaseProvider);
    this.provideICompetitionMainPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionMainPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionInteractor$сompetitionsfeature_releaseProvider);
    this.competitionsFullRaitingFragmentMembersInjector =
        CompetitionsFullRaitingFragment_MembersInjector.create(
            provideICompetitionMainPresenter$сompetitionsfeature_releaseProvider);
    // Takes the repository and the shared cache provider, so searches see the same cache
    // repository as the start-screen and create interactors.
    this.provideICompetitionSearchUserInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionSearchUserInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider,
                providesCompetitionCacheRepository$сompetitionsfeature_releaseProvider);
    this.provideICompetitionSearchUserPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideICompetitionSearchUserPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionSearchUserInteractor$сompetitionsfeature_releaseProvider);
    this.competitionSearchFragmentMembersInjector =
        CompetitionSearchFragment_MembersInjector.create(
            provideICompetitionSearchUserPresenter$сompetitionsfeature_releaseProvider);
    // Built from the same interactor provider as the full-rating presenter.
    this.provideCompetitionsSettingPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionsSettingPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionInteractor$сompetitionsfeature_releaseProvider);
    this.competitionsSettingFragmentMembersInjector =
        CompetitionsSettingFragment_MembersInjector.create(
            provideCompetitionsSettingPresenter$сompetitionsfeature_releaseProvider);
    // The argument order here is cache, validator, repository, which differs from the start-screen
    // interactor; it follows this factory's own create parameters.
    this.providesICompetitionCreateInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvidesICompetitionCreateInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesCompetitionCacheRepository$сompetitionsfeature_releaseProvider,
                provideIUserContractValidate$сompetitionsfeature_releaseProvider,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider);
    this.provideCompetitionCreatePresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionCreatePresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesICompetitionCreateInteractor$сompetitionsfeature_releaseProvider);
    this.competitionsCreateFragmentMembersInjector =
        CompetitionsCreateFragment_MembersInjector.create(
            provideCompetitionCreatePresenter$сompetitionsfeature_releaseProvider);
    // Needs only the competition repository.
    this.providesIMyCompetitionsInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvidesIMyCompetitionsInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider);
    this.provideMyCompetitionsPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideMyCompetitionsPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesIMyCompetitionsInteractor$сompetitionsfeature_releaseProvider);
    this.myCompetitionsFragmentMembersInjector =
        MyCompetitionsFragment_MembersInjector.create(
            provideMyCompetitionsPresenter$сompetitionsfeature_releaseProvider);
    // Assigned just before its only consumer, the invitations interactor, and must stay above it.
    this.provideICompetitionPublicRepository$сompetitionsfeature_releaseProvider =
        RepositoriesModule_ProvideICompetitionPublicRepository$u441ompetitionsfeature_releaseFactory
            .create(builder.repositoriesModule);
    // The only interactor that needs both the competition repository and the public repository.
    this.providesIMyInvitationsInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvidesIMyInvitationsInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider,
                provideICompetitionPublicRepository$сompetitionsfeature_releaseProvider);
    this.provideMyInvitationsPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideMyInvitationsPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesIMyInvitationsInteractor$сompetitionsfeature_releaseProvider);
    this.myInvitationsFragmentMembersInjector =
        MyInvitationsFragment_MembersInjector.create(
            provideMyInvitationsPresenter$сompetitionsfeature_releaseProvider);
    // Needs only the competition repository.
    this.providesInviteUserInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvidesInviteUserInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider);
    this.provideInviteUserPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideInviteUserPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesInviteUserInteractor$сompetitionsfeature_releaseProvider);
    this.inviteUserFragmentMembersInjector =
        InviteUserFragment_MembersInjector.create(
            provideInviteUserPresenter$сompetitionsfeature_releaseProvider);
    // Needs only the competition repository.
    this.providesCompetitionDetailedInteractor$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvidesCompetitionDetailedInteractor$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                provideICompetitionRepository$сompetitionsfeature_releaseProvider);
    this.provideCompetitionDetailedPresenter$сompetitionsfeature_releaseProvider =
        CompetitionModule_ProvideCompetitionDetailedPresenter$u441ompetitionsfeature_releaseFactory
            .create(
                builder.competitionModule,
                providesCompetitionDetailedInteractor$сompetitionsfeature_releaseProvider);
    this.singleCompetitionDetailedFragmentMembersInjector =
        SingleCompetitionDetailedFragment_MembersInjector.create(
            provideCompetitionDetailedPresenter$сompetitionsfeature_releaseProvider);
  }

  /**
   * Each inject call asks the presenter provider again; nothing in this component keeps the
   * presenter between calls.
   */
  @Override
  public void inject(CompetitionsStartScreenFragment target) {
    competitionsStartScreenFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CompetitionsFullRaitingFragment target) {
    competitionsFullRaitingFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CompetitionSearchFragment target) {
    competitionSearchFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CompetitionsSettingFragment target) {
    competitionsSettingFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CompetitionsCreateFragment target) {
    competitionsCreateFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyCompetitionsFragment target) {
    myCompetitionsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyInvitationsFragment target) {
    myInvitationsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InviteUserFragment target) {
    inviteUserFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SingleCompetitionDetailedFragment target) {
    singleCompetitionDetailedFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Optional module overrides. Any module left unset is replaced by a new default instance in
   * build.
   */
  public static final class Builder {
    private RepositoriesModule repositoriesModule;

    private CompetitionModule competitionModule;

    private Builder() {}

    /**
     * Fills in defaults, so a builder with no setters called is valid. Calling build twice gives
     * two components that reuse the same module instances but keep separate cache repository
     * instances.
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

    /**
     * A null module is rejected here with a NullPointerException rather than silently replaced by
     * the default in build.
     */
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * Same rule as repositoriesModule: null throws at once and never reaches build.
     */
    public Builder competitionModule(CompetitionModule competitionModule) {
      this.competitionModule = Preconditions.checkNotNull(competitionModule);
      return this;
    }
  }
}
