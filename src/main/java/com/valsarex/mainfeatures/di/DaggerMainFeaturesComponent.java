/*
 * Builds the object graph behind the two glucose fragments. Builder.build() fills in any module
 * left unset, and the constructor then runs initialize once to link factories into a chain:
 * repository providers feed the glucose interactor, and the interactor feeds both presenters. The
 * inject methods hand the finished presenters, plus the offset repository and router, to a
 * fragment. No provider is wrapped in a cache, so every injection calls the module methods again,
 * and any reuse of instances is left to the modules.
 */
package com.valsarex.mainfeatures.di;

import com.valsarex.mainfeatures.business.interactor.glucose.IGlucoseInteractor;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment_MembersInjector;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainPresenter;
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddFragment;
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddFragment_MembersInjector;
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddPresenter;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainFeaturesComponent implements MainFeaturesComponent {
  /**
   * Both presenter factories share this provider, but each get() on it calls the module again
   * instead of returning one shared interactor.
   */
  private Provider<IGlucoseInteractor> provideIGlucoseInteractor$mainfeatures_releaseProvider;

  private Provider<GlucoseManualAddPresenter> provideIGlucoseManualAddPresenter$mainfeatures_releaseProvider;

  private MembersInjector<GlucoseManualAddFragment> glucoseManualAddFragmentMembersInjector;

  /**
   * Supplies the IGlucoseRepository that becomes the interactor's first argument.
   */
  private Provider<IGlucoseRepository> provideIWeightContractRepository$mainfeatures_releaseProvider;

  private Provider<IUserContractValidate> provideIUserContractValidate$mainfeatures_releaseProvider;

  private Provider<IFoodCleanBusiness> provideIFoodCleanBusiness$mainfeatures_releaseProvider;

  private Provider<GlucoseMainPresenter> provideGlucoseMainPresenter$mainfeatures_releaseProvider;

  private MembersInjector<GlucoseMainFragment> glucoseMainFragmentMembersInjector;

  /**
   * Used only by the main fragment's injector, not by any presenter.
   */
  private Provider<IOfssetRepository> provideIOfssetRepository$mainfeatures_releaseProvider;

  private Provider<IRouter> provideIRouter$mainfeatures_releaseProvider;

  /**
   * Reachable only from Builder.build(), which makes sure both modules are non-null before
   * initialize reads them.
   */
  private DaggerMainFeaturesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so both modules are the default instances
   * created in build().
   */
  public static MainFeaturesComponent create() {
    return builder().build();
  }

  /**
   * Assignment order matters: each factory stores the provider fields it is given at creation. If
   * a dependent were created before its dependency was assigned, it would capture null and fail
   * only later, on get(). Here the three repository providers come first, then the interactor,
   * then the presenters, and each fragment injector comes last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideIWeightContractRepository$mainfeatures_releaseProvider = RepositoriesModule_ProvideIWeightContractRepository$mainfeatures_releaseFactory
        .create(builder.repositoriesModule);

    this.provideIUserContractValidate$mainfeatures_releaseProvider = RepositoriesModule_ProvideIUserContractValidate$mainfeatures_releaseFactory
        .create(builder.repositoriesModule);

    this.provideIFoodCleanBusiness$mainfeatures_releaseProvider = RepositoriesModule_ProvideIFoodCleanBusiness$mainfeatures_releaseFactory
        .create(builder.repositoriesModule);

    this.provideIGlucoseInteractor$mainfeatures_releaseProvider = GlucoseModule_ProvideIGlucoseInteractor$mainfeatures_releaseFactory
        .create(
            builder.glucoseModule,
            provideIWeightContractRepository$mainfeatures_releaseProvider,
            provideIUserContractValidate$mainfeatures_releaseProvider,
            provideIFoodCleanBusiness$mainfeatures_releaseProvider);

    this.provideIGlucoseManualAddPresenter$mainfeatures_releaseProvider =
        GlucoseModule_ProvideIGlucoseManualAddPresenter$mainfeatures_releaseFactory.create(
            builder.glucoseModule, provideIGlucoseInteractor$mainfeatures_releaseProvider);

    // The manual-add fragment needs only its presenter, which is built on demand from the
    // interactor chain.
    this.glucoseManualAddFragmentMembersInjector =
        GlucoseManualAddFragment_MembersInjector.create(
            provideIGlucoseManualAddPresenter$mainfeatures_releaseProvider);

    this.provideGlucoseMainPresenter$mainfeatures_releaseProvider =
        GlucoseModule_ProvideGlucoseMainPresenter$mainfeatures_releaseFactory.create(
            builder.glucoseModule, provideIGlucoseInteractor$mainfeatures_releaseProvider);

    this.provideIOfssetRepository$mainfeatures_releaseProvider = RepositoriesModule_ProvideIOfssetRepository$mainfeatures_releaseFactory
        .create(builder.repositoriesModule);

    this.provideIRouter$mainfeatures_releaseProvider = RepositoriesModule_ProvideIRouter$mainfeatures_releaseFactory
        .create(builder.repositoriesModule);

    // The provider order matches what GlucoseMainFragment_MembersInjector.create expects:
    // presenter, then offset repository, then router.
    this.glucoseMainFragmentMembersInjector =
        GlucoseMainFragment_MembersInjector.create(
            provideGlucoseMainPresenter$mainfeatures_releaseProvider,
            provideIOfssetRepository$mainfeatures_releaseProvider,
            provideIRouter$mainfeatures_releaseProvider);
  }

  /**
   * Resolves the whole chain at call time, so repository, interactor and presenter are each
   * produced by their module method during this call.
   */
  @Override
  public void inject(GlucoseManualAddFragment glucoseManualAddFragment) {
    glucoseManualAddFragmentMembersInjector.injectMembers(glucoseManualAddFragment);
  }

  @Override
  public void inject(GlucoseMainFragment glucoseMainFragment) {
    glucoseMainFragmentMembersInjector.injectMembers(glucoseMainFragment);
  }

  /**
   * Holds optional module overrides until build(). A setter called twice keeps only the last
   * module.
   */
  public static final class Builder {
    private RepositoriesModule repositoriesModule;

    private GlucoseModule glucoseModule;

    private Builder() {}

    /**
     * An unset module gets a default instance here, so the component never sees a null module.
     */
    public MainFeaturesComponent build() {
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (glucoseModule == null) {
        this.glucoseModule = new GlucoseModule();
      }
      return new DaggerMainFeaturesComponent(this);
    }

    /**
     * Rejects null immediately through checkNotNull, instead of leaving the default to be used
     * silently.
     */
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    public Builder glucoseModule(GlucoseModule glucoseModule) {
      this.glucoseModule = Preconditions.checkNotNull(glucoseModule);
      return this;
    }
  }
}
