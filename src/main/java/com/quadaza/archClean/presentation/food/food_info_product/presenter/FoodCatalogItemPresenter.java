/*
 * Connects the food-item screen (an IFoodCatalogItem view) to IFoodInteractor. Each public method
 * starts one interactor call, composes it with the transformer from RxSchedulersAbs, and
 * subscribes an anonymous Subscriber whose onNext passes the result to the view. Each callback
 * fetches the view with getView() at delivery time and does nothing when it is null, so results
 * that arrive with no attached view are dropped. Only loadDataByFoodIdAndFoodType shows progress,
 * passes a food id and handles errors. The other calls carry no id, so which entry they act on is
 * left to the interactor, and their errors are ignored.
 */
package com.quadaza.archClean.presentation.food.food_info_product.presenter;

import android.support.v4.util.Pair;

import com.quadaza.archClean.business.interactor.food.IFoodInteractor;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.archClean.presentation.food.food_info_product.view.IFoodCatalogItem;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.List;

import rx.Subscriber;

public class FoodCatalogItemPresenter extends AbstractPresenter<IFoodCatalogItem> implements IFoodCatalogItemPresenter {
    /**
     * Set once in the constructor; every public method goes through it.
     */
    private IFoodInteractor mIFoodInteractor;
    /**
     * Supplies the transformer that each interactor stream is composed with before subscribing.
     */
    private RxSchedulersAbs mRxSchedulersAbs;


    public FoodCatalogItemPresenter(IFoodInteractor iFoodInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIFoodInteractor = iFoodInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    @Override
    public void addFoodToMeal(long mealId, FatsecretFoodConstants.MealType mealType) {
        mIFoodInteractor
                .addFoodToMeal(mealId, mealType)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<FoodSqlDbImpl.StateOfOperations>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(FoodSqlDbImpl.StateOfOperations state) {
                        if (getView()!=null && state.equals(FoodSqlDbImpl.StateOfOperations.TRUE))
                            getView().showSuccessFoodAddedAndOpenFoodCatalog();
                    }
                });

    }

    @Override
    public void deleteFoodFromMeal() {
        mIFoodInteractor
                .deleteFoodFromMeal()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<FoodSqlDbImpl.StateOfOperations>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(FoodSqlDbImpl.StateOfOperations state) {
                        if (getView()!=null && state.equals(FoodSqlDbImpl.StateOfOperations.TRUE))
                            getView().destroyView();
                    }
                });

    }

    @Override
    public void loadDataByFoodIdAndFoodType(String foodId, FoodCatalogItemViewModel.ViewMode viewMode, int foodType) {
        // Shows progress before the load starts; showData hides it on success and onError hides it
        // on failure, but a null model goes straight to showErrorAndDestroyView without hiding it.
        showProgress();

        mIFoodInteractor
                .loadDataByFoodIdAndFoodType(foodId, viewMode, foodType)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<FoodCatalogItemViewModel>() {
                    // Set once the model has arrived. An error after that comes from drawing it
                    // (e.g. the toolbar menu is built later), not from the load.
                    private boolean delivered;
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        // RxJava 1 wraps subscribers passed to subscribe and routes an exception
                        // thrown inside onNext to onError, so without this check a drawing failure
                        // would close a screen that already loaded.
                        if (delivered)
                            return;
                        if (getView()!=null)
                            getView().hideProgress();
                        // Hides progress first, then asks the view to report the failure and
                        // close.
                        showErrorAndDestroyView();
                    }
                    @Override
                    public void onNext(FoodCatalogItemViewModel viewModel) {
                        // Set before drawing so that any exception thrown by showData is already
                        // covered by the check in onError.
                        delivered = true;
                        if (getView()!=null)
                            if (viewModel!=null)
                                showData(viewModel, true);
                            else
                                showErrorAndDestroyView();

                    }
                });
    }

    @Override
    public void loadDataForCountDialog(float portionSize) {
        mIFoodInteractor
                .loadDataForCountDialog()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Pair<FoodPortionTypeModel.PortionUnitType, Float>>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(Pair<FoodPortionTypeModel.PortionUnitType, Float> portionUnitTypeAndDefSum) {
                        if (getView()!=null)
                            getView().showPortionCountDialog(portionUnitTypeAndDefSum.first, portionSize);
                    }
                });
    }

    @Override
    public void loadDataForPortionDialog() {
        mIFoodInteractor
                .loadDataForPortionDialog()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<List<FoodPortionTypeModel>>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(List<FoodPortionTypeModel> foodPortionTypeModels) {
                        if (getView()!=null)
                            getView().showPortionTypeDialog(foodPortionTypeModels);
                    }
                });
    }

    @Override
    public void saveChangesFoodToMeal() {
        mIFoodInteractor
                .saveChangesFoodToMeal()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<FoodSqlDbImpl.StateOfOperations>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(FoodSqlDbImpl.StateOfOperations state) {
                        if (getView()!=null && state.equals(FoodSqlDbImpl.StateOfOperations.TRUE))
                            getView().destroyView();
                    }
                });

}

    @Override
    public void saveCountAndRecalc(double count, FoodPortionTypeModel.PortionUnitType currentUnitType) {
        mIFoodInteractor
                .saveCountAndRecalc(count, currentUnitType)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<FoodCatalogItemViewModel>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(FoodCatalogItemViewModel viewModel) {
                        if (getView()!=null)
                            if (viewModel!=null)
                                showData(viewModel, false);
                            else
                                showErrorAndDestroyView();
                    }
                });

    }

    @Override
    public void saveOrDeleteFavorite(boolean currentFavoriteState) {
        mIFoodInteractor
                .saveOrDeleteFavorite(currentFavoriteState)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(Boolean isFavorite) {
                        if (getView()!=null)
                            getView().showFavoriteOrNotFavoriteIcon(isFavorite);
                    }
                });
    }

    @Override
    public void savePortionTypeAndRecalc(FoodPortionTypeModel foodPortionTypeModel) {
        mIFoodInteractor
                .savePortionTypeAndRecalc(foodPortionTypeModel)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<FoodCatalogItemViewModel>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(FoodCatalogItemViewModel viewModel) {
                        if (getView()!=null)
                            if (viewModel!=null)
                                showData(viewModel, true);
                            else
                                showErrorAndDestroyView();
                    }
                });
    }


    /**
     * Draws the data, hides progress, then sets the favorite icon from the model, so every load or
     * recalculation also refreshes the icon.
     */
    private void showData(FoodCatalogItemViewModel viewModel, boolean isSelectorUpdate){
        if (getView()!=null) {
            getView().showData(viewModel, isSelectorUpdate);
            getView().hideProgress();
            getView().showFavoriteOrNotFavoriteIcon(viewModel.isFavorite());
        }
    }

    /**
     * Checks for a missing view again because the private helpers can be reached from any
     * callback.
     */
    private void showErrorAndDestroyView(){
        if (getView()!=null)
            getView().showErrorAndDestroyView();
    }

    /**
     * Does nothing when no view is attached, so progress is never shown later for that load.
     */
    private void showProgress(){
        if (getView()!=null)
            getView().showProgress();
    }

}
