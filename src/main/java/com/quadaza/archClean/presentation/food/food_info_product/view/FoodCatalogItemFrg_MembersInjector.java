/*
 * Dagger members injector that fills FoodCatalogItemFrg's presenter field from a Provider. Both
 * the instance method and the static helper call get() on every injection, so whether fragments
 * share a presenter depends on how the provider is scoped.
 */
package com.quadaza.archClean.presentation.food.food_info_product.view;

import com.quadaza.archClean.presentation.food.food_info_product.presenter.IFoodCatalogItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodCatalogItemFrg_MembersInjector implements MembersInjector<FoodCatalogItemFrg> {
    private final Provider<IFoodCatalogItemPresenter> presenterProvider;

    public FoodCatalogItemFrg_MembersInjector(Provider<IFoodCatalogItemPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FoodCatalogItemFrg> create(
            Provider<IFoodCatalogItemPresenter> presenterProvider) {
        return new FoodCatalogItemFrg_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FoodCatalogItemFrg instance) {
        // A null target fails fast with a message rather than at the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form used by generated components; unlike injectMembers it performs no null check of
     * its own.
     */
    public static void injectPresenter(
            FoodCatalogItemFrg instance, Provider<IFoodCatalogItemPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
