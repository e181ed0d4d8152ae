/*
 * Dagger members injector for MyTrakFragment. It holds one Provider for each injected field.
 * injectMembers asks every provider for an instance and assigns the results to the fragment's
 * offset repository, competition repository and presenter fields. create is a static factory that
 * builds the injector from the three providers.
 */
package com.quadaza.archClean.presentation.myTrak;

import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.offset_date.IOfssetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTrakFragment_MembersInjector implements MembersInjector<MyTrakFragment> {
  private final Provider<IOfssetRepository> ofssetRepositoryProvider;
  private final Provider<ICompetitionRepository> competitionRepositoryProvider;
  private final Provider<MyTrakFrgPresenter> presenterProvider;

  public MyTrakFragment_MembersInjector(
      Provider<IOfssetRepository> ofssetRepositoryProvider, 
      Provider<ICompetitionRepository> competitionRepositoryProvider, 
      Provider<MyTrakFrgPresenter> presenterProvider) {
    this.ofssetRepositoryProvider = ofssetRepositoryProvider;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyTrakFragment> create(
      Provider<IOfssetRepository> ofssetRepositoryProvider, 
      Provider<ICompetitionRepository> competitionRepositoryProvider, 
      Provider<MyTrakFrgPresenter> presenterProvider) {
    return new MyTrakFragment_MembersInjector(ofssetRepositoryProvider, competitionRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyTrakFragment instance) {
    // A null fragment fails at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    instance.ofssetRepository = ofssetRepositoryProvider.get();
    instance.competitionRepository = competitionRepositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
