/*
 * Builds the object graph for the detailed statistics activity and its eight metric fragments
 * (weight, steps, distance, water, blood pressure, sleep, calories, glucose) from two modules held
 * by a Builder. The builder fills in a fresh default for any module not supplied, and the
 * constructor then runs initialize once. For each screen, initialize chains repository providers
 * into an interactor provider, then a presenter provider, then a members injector. Several
 * repository providers are created once and passed into more than one chain. Each public inject
 * overload only forwards its target to the matching injector, so every provider must exist before
 * any inject call. The constructor guarantees this.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1;
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.activity.IStatisticsInteractor;
import com.valsarex.onetrakstatistics.new_detailed.activity.IStatisticsPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.IDetailedStatisticsBPInteractor;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.IDetailedStatisticsCaloriesInteractor;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistanceFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistanceFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistancePresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.IDetailedStatisticsDistanceInteractor;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucoseFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucoseFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucosePresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.IDetailedStatisticsGlucoseInteractor;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.IDetailedStatisticsSleepInteractor;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.IDetailedStatisticsStepsInteractor;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.IDetailedStatisticsWaterInteractor;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightFragment_MembersInjector;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.IDetailedStatisticsWeightInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight.IWeightGlobalInteractor;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements StatisticComponent by holding one provider per dependency and one members injector
 * per injectable screen; every field is assigned exactly once inside initialize and never
 * reassigned.
 */
public final class DaggerStatisticComponent implements StatisticComponent {
  /**
   * Used by two chains, the activity's interactor and the weight fragment's interactor, so both
   * draw weight contract data from this single provider.
   */
  private Provider<IWeightContractValidate> weightContractRepositoryProvider;

  /**
   * The most widely shared repository provider: it feeds the activity, weight, steps, distance,
   * water, sleep and calories interactors, but not the blood pressure or glucose ones.
   */
  private Provider<ITargetContractValidate> targetContractRepositoryProvider;

  private Provider<IStatisticsInteractor> statisticsInteractorProvider;

  private Provider<IStatisticsPresenter> statisticsPresenterProvider;

  /**
   * Unlike the fragment injectors, this one is built from the presenter provider alone, with no
   * router or offset repository.
   */
  private MembersInjector<DetailedStatisticsActivity1>
      detailedStatisticsActivity1MembersInjector;

  /**
   * Passed as the first argument to each of the eight fragment injectors, so every fragment gets
   * its router through this one provider.
   */
  private Provider<IRouter> routerProvider;

  /**
   * Shared by all eight fragment injectors in the second argument position, right after the
   * router.
   */
  private Provider<IOfssetRepository> offsetRepositoryProvider;

  private Provider<IWeightGlobalInteractor> weightGlobalInteractorProvider;

  private Provider<IDetailedStatisticsWeightInteractor>
      detailedStatisticsWeightInteractorProvider;

  private Provider<DetailedStatisticsWeightPresenter>
      detailedStatisticsWeightPresenterProvider;

  private MembersInjector<DetailedStatisticsWeightFragment>
      detailedStatisticsWeightFragmentMembersInjector;

  /**
   * Shared by the steps, distance and sleep interactors.
   */
  private Provider<IMetricCleanBusiness> metricCleanBusinessProvider;

  private Provider<IDetailedStatisticsStepsInteractor>
      detailedStatisticsStepsInteractorProvider;

  private Provider<DetailedStatisticsStepsPresenter>
      detailedStatisticsStepsPresenterProvider;

  private MembersInjector<DetailedStatisticsStepsFragment>
      detailedStatisticsStepsFragmentMembersInjector;

  private Provider<IDetailedStatisticsDistanceInteractor>
      detailedStatisticsDistanceInteractorProvider;

  private Provider<DetailedStatisticsDistancePresenter>
      detailedStatisticsDistancePresenterProvider;

  private MembersInjector<DetailedStatisticsDistanceFragment>
      detailedStatisticsDistanceFragmentMembersInjector;

  /**
   * Used only by the water interactor.
   */
  private Provider<IFoodContractRepository> foodContractRepositoryProvider;

  private Provider<IDetailedStatisticsWaterInteractor>
      detailedStatisticsWaterInteractorProvider;

  private Provider<DetailedStatisticsWaterPresenter>
      detailedStatisticsWaterPresenterProvider;

  private MembersInjector<DetailedStatisticsWaterFragment>
      detailedStatisticsWaterFragmentMembersInjector;

  private Provider<IBloodPressureValuesContractRepository>
      bloodPressureValuesContractRepositoryProvider;

  /**
   * Shared by the blood pressure, sleep and glucose interactors.
   */
  private Provider<IUserContractValidate> userContractValidateProvider;

  private Provider<IDetailedStatisticsBPInteractor>
      detailedStatisticsBPInteractorProvider;

  private Provider<DetailedStatisticsBPPresenter>
      detailedStatisticsBPPresenterProvider;

  private MembersInjector<DetailedStatisticsBPFragment>
      detailedStatisticsBPFragmentMembersInjector;

  private Provider<IDetailedStatisticsSleepInteractor>
      detailedStatisticsSleepInteractorProvider;

  private Provider<DetailedStatisticsSleepPresenter>
      detailedStatisticsSleepPresenterProvider;

  private MembersInjector<DetailedStatisticsSleepFragment>
      detailedStatisticsSleepFragmentMembersInjector;

  /**
   * Used only by the calories interactor.
   */
  private Provider<ICaloriesAndBalanceCleanBusiness>
      caloriesAndBalanceCleanBusinessProvider;

  private Provider<IDetailedStatisticsCaloriesInteractor>
      detailedStatisticsCaloriesInteractorProvider;

  private Provider<DetailedStatisticsCaloriesPresenter>
      detailedStatisticsCaloriesPresenterProvider;

  private MembersInjector<DetailedStatisticsCaloriesFragment>
      detailedStatisticsCaloriesFragmentMembersInjector;

  private Provider<IGlucoseRepository> glucoseRepositoryProvider;

  private Provider<IDetailedStatisticsGlucoseInteractor>
      detailedStatisticsGlucoseInteractorProvider;

  private Provider<DetailedStatisticsGlucosePresenter>
      detailedStatisticsGlucosePresenterProvider;

  private MembersInjector<DetailedStatisticsGlucoseFragment>
      detailedStatisticsGlucoseFragmentMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already replaced any null module with
   * a default; initialize can therefore read both builder fields without null checks.
   */
  private DaggerStatisticComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; callers may set either module or neither before calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for a component built entirely from default module instances, equivalent to
   * builder().build() with no setters called.
   */
  public static StatisticComponent create() {
    return builder().build();
  }

  /**
   * Order of these assignments matters: each factory's create call receives the current value of
   * the provider fields it depends on, so a provider must be assigned before any later line passes
   * it along. Moving, for example, the router assignment below the weight fragment injector would
   * hand that injector a null provider. Objects are only obtained through these providers later,
   * when an inject method runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because both the activity interactor and the weight interactor depend on it.
    this.weightContractRepositoryProvider =
        RepositoriesModule_ProvideIWeightContractRepository$onetrakstatistics_releaseFactory
            .create(builder.repositoriesModule);

    this.targetContractRepositoryProvider =
        RepositoriesModule_ProvideITargetContractRepository$onetrakstatistics_releaseFactory
            .create(builder.repositoriesModule);

    // The activity's interactor depends on the weight and target contract providers, both assigned
    // just above.
    this.statisticsInteractorProvider =
        StatisticModule_ProvideIStatisticsInteractor$onetrakstatistics_releaseFactory.create(
            builder.statisticModule,
            weightContractRepositoryProvider,
            targetContractRepositoryProvider);

    // The presenter depends only on the interactor provider; the activity injector below receives
    // this provider, not a presenter instance.
    this.statisticsPresenterProvider =
        StatisticModule_ProvideIStatisticsPresenter$onetrakstatistics_releaseFactory.create(
            builder.statisticModule, statisticsInteractorProvider);

    this.detailedStatisticsActivity1MembersInjector =
        DetailedStatisticsActivity1_MembersInjector.create(statisticsPresenterProvider);

    // Router and offset providers are not needed by the activity chain, so they are created here,
    // just before the first fragment injector that takes them.
    this.routerProvider =
        RepositoriesModule_ProvideIRouter$onetrakstatistics_releaseFactory.create(
            builder.repositoriesModule);

    this.offsetRepositoryProvider =
        RepositoriesModule_ProvideIOfssetRepository$onetrakstatistics_releaseFactory.create(
            builder.repositoriesModule);

    this.weightGlobalInteractorProvider =
        RepositoriesModule_ProvideIWeightGlobalInteractor$onetrakstatistics_releaseFactory
            .create(builder.repositoriesModule);

    // The weight interactor is the only one taking three repository providers from the weight
    // side: contract, target and the global weight interactor assigned just above.
    this.detailedStatisticsWeightInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsWeightInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                weightContractRepositoryProvider,
                targetContractRepositoryProvider,
                weightGlobalInteractorProvider);

    this.detailedStatisticsWeightPresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsWeightPresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsWeightInteractorProvider);

    // The argument order (router, offset repository, presenter) is the same for every fragment
    // injector below and must match the parameter order of each injector's create method, or the
    // providers would be injected into the wrong members.
    this.detailedStatisticsWeightFragmentMembersInjector =
        DetailedStatisticsWeightFragment_MembersInjector.create(
            routerProvider,
            offsetRepositoryProvider,
            detailedStatisticsWeightPresenterProvider);

    // Created here because steps is the first chain that needs it; distance and sleep reuse the
    // same field later.
    this.metricCleanBusinessProvider =
        RepositoriesModule_ProvideIMetricCleanBusiness$onetrakstatistics_releaseFactory.create(
            builder.repositoriesModule);

    // Steps and distance take the same two providers, target contract and metric clean business,
    // in the same order.
    this.detailedStatisticsStepsInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsStepsInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                targetContractRepositoryProvider,
                metricCleanBusinessProvider);

    this.detailedStatisticsStepsPresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsStepsPresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsStepsInteractorProvider);

    this.detailedStatisticsStepsFragmentMembersInjector =
        DetailedStatisticsStepsFragment_MembersInjector.create(
            routerProvider, offsetRepositoryProvider, detailedStatisticsStepsPresenterProvider);

    // Reuses the target contract and metric clean business providers already assigned for the
    // steps chain rather than creating new ones.
    this.detailedStatisticsDistanceInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsDistanceInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                targetContractRepositoryProvider,
                metricCleanBusinessProvider);

    this.detailedStatisticsDistancePresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsDistancePresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsDistanceInteractorProvider);

    this.detailedStatisticsDistanceFragmentMembersInjector =
        DetailedStatisticsDistanceFragment_MembersInjector.create(
            routerProvider, offsetRepositoryProvider, detailedStatisticsDistancePresenterProvider);

    // Created immediately before the water interactor, its only consumer.
    this.foodContractRepositoryProvider =
        RepositoriesModule_ProvideIFoodContractRepository$onetrakstatistics_releaseFactory.create(
            builder.repositoriesModule);

    // Water combines the shared target contract provider with the food contract provider, not the
    // metric provider used by steps and distance.
    this.detailedStatisticsWaterInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsWaterInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                targetContractRepositoryProvider,
                foodContractRepositoryProvider);

    this.detailedStatisticsWaterPresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsWaterPresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsWaterInteractorProvider);

    this.detailedStatisticsWaterFragmentMembersInjector =
        DetailedStatisticsWaterFragment_MembersInjector.create(
            routerProvider, offsetRepositoryProvider, detailedStatisticsWaterPresenterProvider);

    // Blood pressure does not use the target contract provider; its interactor draws on its own
    // values repository plus user contract validation.
    this.bloodPressureValuesContractRepositoryProvider =
        RepositoriesModule_ProvideIBloodPressureValuesContractRepository$onetrakstatistics_releaseFactory
            .create(builder.repositoriesModule);

    // First use of user contract validation; the sleep and glucose interactors below reuse this
    // field.
    this.userContractValidateProvider =
        RepositoriesModule_ProvideIUserContractValidate$onetrakstatistics_releaseFactory.create(
            builder.repositoriesModule);

    this.detailedStatisticsBPInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsBPInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                bloodPressureValuesContractRepositoryProvider,
                userContractValidateProvider);

    this.detailedStatisticsBPPresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsBPPresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsBPInteractorProvider);

    this.detailedStatisticsBPFragmentMembersInjector =
        DetailedStatisticsBPFragment_MembersInjector.create(
            routerProvider, offsetRepositoryProvider, detailedStatisticsBPPresenterProvider);

    // Sleep is the only interactor fed by three shared providers at once: target contract, metric
    // clean business and user contract validation.
    this.detailedStatisticsSleepInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsSleepInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                targetContractRepositoryProvider,
                metricCleanBusinessProvider,
                userContractValidateProvider);

    this.detailedStatisticsSleepPresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsSleepPresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsSleepInteractorProvider);

    this.detailedStatisticsSleepFragmentMembersInjector =
        DetailedStatisticsSleepFragment_MembersInjector.create(
            routerProvider, offsetRepositoryProvider, detailedStatisticsSleepPresenterProvider);

    // Created just before calories, its sole consumer.
    this.caloriesAndBalanceCleanBusinessProvider =
        RepositoriesModule_ProvideICaloriesAndBalanceCleanBusiness$onetrakstatistics_releaseFactory
            .create(builder.repositoriesModule);

    // Calories follows the same two-provider shape as steps and water, with the calorie and
    // balance repository as its second dependency.
    this.detailedStatisticsCaloriesInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsCaloriesInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                targetContractRepositoryProvider,
                caloriesAndBalanceCleanBusinessProvider);

    this.detailedStatisticsCaloriesPresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsCaloriesPresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsCaloriesInteractorProvider);

    this.detailedStatisticsCaloriesFragmentMembersInjector =
        DetailedStatisticsCaloriesFragment_MembersInjector.create(
            routerProvider, offsetRepositoryProvider, detailedStatisticsCaloriesPresenterProvider);

    // Last repository provider created; only the glucose chain uses it.
    this.glucoseRepositoryProvider =
        RepositoriesModule_ProvideIGlucoseRepository$onetrakstatistics_releaseFactory.create(
            builder.repositoriesModule);

    // Like blood pressure, glucose skips the target contract provider and pairs its own repository
    // with user contract validation.
    this.detailedStatisticsGlucoseInteractorProvider =
        StatisticModule_ProvideIDetailedStatisticsGlucoseInteractor$onetrakstatistics_releaseFactory
            .create(
                builder.statisticModule,
                glucoseRepositoryProvider,
                userContractValidateProvider);

    this.detailedStatisticsGlucosePresenterProvider =
        StatisticModule_ProvideIDetailedStatisticsGlucosePresenter$onetrakstatistics_releaseFactory
            .create(builder.statisticModule, detailedStatisticsGlucoseInteractorProvider);

    // Final assignment; once initialize returns, every injector field used by the inject methods
    // below is non-null.
    this.detailedStatisticsGlucoseFragmentMembersInjector =
        DetailedStatisticsGlucoseFragment_MembersInjector.create(
            routerProvider, offsetRepositoryProvider, detailedStatisticsGlucosePresenterProvider);
  }

  /**
   * Each inject overload is chosen by the argument's declared type, so a caller holding the screen
   * under a more general type must cast it to the concrete activity or fragment class to reach the
   * right injector.
   */
  @Override
  public void inject(DetailedStatisticsActivity1 activity) {
    detailedStatisticsActivity1MembersInjector.injectMembers(activity);
  }

  /**
   * Fills the weight fragment's router, offset repository and presenter through the providers
   * passed to its injector in initialize.
   */
  @Override
  public void inject(DetailedStatisticsWeightFragment fragment) {
    detailedStatisticsWeightFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Steps fragment injection; its presenter is reached through the steps interactor, which draws
   * on the target contract and metric providers.
   */
  @Override
  public void inject(DetailedStatisticsStepsFragment fragment) {
    detailedStatisticsStepsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Distance fragment injection, wired the same way as steps but through its own interactor and
   * presenter providers.
   */
  @Override
  public void inject(DetailedStatisticsDistanceFragment fragment) {
    detailedStatisticsDistanceFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Water fragment injection, whose interactor depends on the food contract repository.
   */
  @Override
  public void inject(DetailedStatisticsWaterFragment fragment) {
    detailedStatisticsWaterFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Blood pressure fragment injection; its interactor uses the blood pressure values repository
   * and user contract validation.
   */
  @Override
  public void inject(DetailedStatisticsBPFragment fragment) {
    detailedStatisticsBPFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sleep fragment injection, backed by the three-provider sleep interactor.
   */
  @Override
  public void inject(DetailedStatisticsSleepFragment fragment) {
    detailedStatisticsSleepFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Calories fragment injection, backed by the calories and balance repository.
   */
  @Override
  public void inject(DetailedStatisticsCaloriesFragment fragment) {
    detailedStatisticsCaloriesFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Glucose fragment injection, backed by the glucose repository and user contract validation.
   */
  @Override
  public void inject(DetailedStatisticsGlucoseFragment fragment) {
    detailedStatisticsGlucoseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the two modules until build; both fields start null and stay null unless a setter is
   * called.
   */
  public static final class Builder {
    private RepositoriesModule repositoriesModule;

    private StatisticModule statisticModule;

    /**
     * Private so that instances come only from DaggerStatisticComponent.builder().
     */
    private Builder() {}

    /**
     * Any module left unset is replaced with a new instance, and the field keeps that value.
     * Calling build twice on the same builder therefore gives two components built from the same
     * module objects: the first call creates the defaults and the second finds them non-null.
     */
    public StatisticComponent build() {
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (statisticModule == null) {
        this.statisticModule = new StatisticModule();
      }
      return new DaggerStatisticComponent(this);
    }

    /**
     * Rejects null with a NullPointerException from checkNotNull, so build's null check only
     * covers a module that was never set. Returns this so setters can be chained before build.
     */
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * Same contract as repositoriesModule: null is refused, and the builder is returned for
     * chaining.
     */
    public Builder statisticModule(StatisticModule statisticModule) {
      this.statisticModule = Preconditions.checkNotNull(statisticModule);
      return this;
    }
  }
}
