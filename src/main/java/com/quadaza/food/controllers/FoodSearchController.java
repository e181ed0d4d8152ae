/*
 * Turns search changes and item taps from the food list fragment into TCP requests, and brings
 * their results back to the UI thread. A search for one page chains at most two requests: the
 * Fatsecret response starts the Valsarex search with the same list, and the last request in the
 * chain delivers that list. Page 0 replaces the fragment's list, and later pages append to it.
 * Opening an item shows the product fragment and fetches the item's details from its source. It
 * then builds foodProductModel and submits the favorite loader, whose done callback finishes the
 * model and hands it to the fragment. The fields foodProductModel, fragmentProductSport and
 * searchFlag are shared between the network callbacks and the UI thread.
 */
package com.quadaza.food.controllers;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.example.onboarding.R;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodsJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.SearchResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.FatsecretGetFoodById;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.FatsecretSearch;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.ValsarexGetFoodBy;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.food.ui.fragments.FoodListFragment;
import com.quadaza.food.ui.fragments.FragmentProductSport;
import com.quadaza.food.utils.FoodUtils;
import com.quadaza.models.FoodHelper;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.utils.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Drives food search and product opening for FoodActivity. Searches query two sources, Fatsecret
 * first and then Valsarex, and merge them into one list for the list fragment. Opening a product
 * fetches its details and then resolves its favorite flag and category image through the cursor
 * loader callback.
 */
public class FoodSearchController implements FoodListFragment.FoodListFragmentEvents, ICursorLoaderCallback {

    /**
     * The activity is used for the progress dialog, fragment changes, string resources and running
     * work on the UI thread.
     */
    private FoodActivity ctx = null;
    private FoodListFragment foodListFragment = null;
    /**
     * This is the product currently being opened. A new model is made in each detail response
     * before the favorite loader is submitted, and create and done read it later.
     */
    private FoodProductModel foodProductModel = null;
    /**
     * Set on the UI thread by startEditFood, only when the fragment on top of the stack after the
     * change is a FragmentProductSport.
     */
    private FragmentProductSport fragmentProductSport = null;
    /**
     * True while a page-0 search is in flight; searchRequestHasChanged returns at once while it is
     * set.
     */
    private boolean searchFlag = false;

    /**
     * Only stores the references and sends no request. Searches start through
     * searchRequestHasChanged, and product opening starts through onItemClicked or startEditFood.
     */
    public FoodSearchController(FoodActivity ctx, FoodListFragment foodListFragment) {
        this.ctx = ctx;

        this.foodListFragment = foodListFragment;
    }

    @Override
    public Loader create(Enum anEnum) {
        Loader loader = null;

        switch ((LoaderIdsCursor) anEnum) {
            case GET_FAVORITE_BY_FATSECRET_ID:
                // foodProductModel must be assigned before this loader is submitted; both response
                // handlers in startEditFood do that first. The favorite is matched on both the
                // Fatsecret and the Valsarex id.
                loader = new Loader(ctx, FoodFavoriteContract.getFavoriteByIds(foodProductModel.getFatsecret_food_id(), foodProductModel.getValsarex_food_id()), null);
                break;
        }

        return loader;
    }

    @Override
    public void done(Enum anEnum, Cursor cursor) {
        if (cursor == null)
            return;

        // The count is read before moveToFirst, so the column read below is guarded for an empty
        // cursor, on which moveToFirst returns false.
        int count = cursor.getCount();

        cursor.moveToFirst();

        switch ((LoaderIdsCursor) anEnum) {
            case GET_FAVORITE_BY_FATSECRET_ID:

                // The favorite flag is only ever set to true here. A fresh model is created for
                // each opened product, so a flag from an earlier product does not carry over.
                if (count > 0) {
                    if (cursor.getInt(cursor.getColumnIndex(FoodFavoriteContract.Contract.IS_ACTIVE.name())) > 0) {
                        foodProductModel.setIsFavorite(true);
                    }
                }

                // Valsarex products, and products without a subcategory name, look up the image by
                // category id. Others look it up by subcategory name, which also replaces the
                // category id with column 1. Column 0 holds the name the image code is derived
                // from.
                if (foodProductModel.getSubCategoryName() == null || foodProductModel.getSubCategoryName().length <= 0 || "VALSAREX_TYPE".equals(foodProductModel.getFoodType())) {
                    // This lookup passes a Loader directly and gets its cursor back as the return
                    // value, unlike the enum-id submission that reaches this callback. If no row
                    // matches, the image URL stays unset.
                    Cursor newCursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ProductCategoryContract.getCategoryByCategoryId(foodProductModel.getProductCategoryId())));

                    if (newCursor != null && newCursor.moveToFirst()) {
                        // The image URL is the fixed subcategory prefix followed by the code that
                        // ValsaRexLifeUtils derives from the category name in column 0.
                        foodProductModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(newCursor.getString(0)));
                    }
                } else {
                    Cursor newCursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ProductCategoryContract.getCategoryBySubCategoryName(foodProductModel.getSubCategoryName())));

                    if (newCursor != null && newCursor.moveToFirst()) {
                        foodProductModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(newCursor.getString(0)));
                        // Only this branch overwrites the category id, so a model opened by
                        // subcategory name ends up with the id stored in the category table.
                        foodProductModel.setProductCategoryId(newCursor.getInt(1));
                    }
                }

                // Posting to the main looper runs the fragment update and the dialog stop on the
                // UI thread, 750 ms after the lookups above have finished.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment on top was not a FragmentProductSport, the model is not
                        // delivered, but the progress dialog is still stopped.
                        if (fragmentProductSport != null)
                            fragmentProductSport.setFoodProductModel(foodProductModel);

                        if (ctx != null)
                            ctx.stopProgressDialog();
                    }
                }, 750);

                break;
        }
    }

    @Override
    public void onItemClicked(FoodListViewItemDataModel fatsecretFoodModel) {
        // Maps the item's numeric food type to its type name. startEditFood only sends a detail
        // request for the names FATSECRET_TYPE and VALSAREX_TYPE.
        String sType = FoodHelper.getFoodTypesIdName().get(fatsecretFoodModel.getFoodType());

        startEditFood(fatsecretFoodModel.getId(), sType);
    }

    @Override
    public void onFatsecretRequest(int isStart) {

    }

    @Override
    public ArrayList<FoodListViewItemDataModel> searchRequestHasChanged(String request, int page) {
        // Only a page-0 search sets searchFlag. It is cleared when page-0 results reach the UI
        // thread or a page-0 request fails, so new searches are ignored while one is in flight. Results always arrive
        // through setListData or addListData, never through the return value.
        if (searchFlag)
            return null;

        // Later pages show no progress dialog and leave searchFlag untouched, so several page
        // requests can be in flight at once.
        if (page > 0) {
            startFoodListFragAndFillData(request, page);
        } else {
            searchFlag = true;
            ctx.startProgressDialog();

            startFoodListFragAndFillData(request, page);
        }

        return null;
    }

    public void startEditFood(String id, String sType) {
        //Переходим на фрагмент продукта
        Bundle bundle = FoodCategoryScreenLogic.getBundleWithMealType(ctx);

        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ctx.startProgressDialog();
                ctx.changeFragment(FragmentEnum.FATSECRET_PRODUCT_SPORT, FragmentTransactionAnimationEnum.TO_LEFT, FragmentProductSport.buildBundle(bundle, 1));
                // The fragment is read from the top of the activity's stack right after
                // changeFragment. Only a FragmentProductSport instance is kept, and it is given a
                // new FragmentProductController.
                AbstractFragment fragment = ctx.stack.peek();

                if (fragment != null && FragmentProductSport.class.equals(fragment.getClass())) {
                    fragmentProductSport = (FragmentProductSport) fragment;
                    fragmentProductSport.setFragmentProductEvents(new FragmentProductController(ctx, fragmentProductSport));
                }
            }
        });

        // The UI runnable above is only queued, so the detail request can go out before it runs.
        // fragmentProductSport is read much later, in done.
        if ("FATSECRET_TYPE".equals(sType)) {
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretGetFoodById(id)), new ResponseListener() {
                @Override
                public void response(RequestModel requestModel, ResponseObject response) {
                    // A null response, null data or an EmptyPackage response all count as a
                    // network failure and leave the product fragment with the network error
                    // string.
                    if (response == null || response.getData() == null || response.getClass().equals(EmptyPackage.class)) {
                        FoodCategoryScreenLogic.goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                        return;
                    }

                    GetFoodResponseJM destFoodFromServer = (GetFoodResponseJM) response.getData();

                    if (destFoodFromServer.getFood() == null) {
                        FoodCategoryScreenLogic.goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                        return;
                    }

                    try {
                        // Сохранение продукта не выполняется
                        foodProductModel = new FoodProductModel();
                        foodProductModel.setFoodType("FATSECRET_TYPE");
                        FoodListScreenLogic.parseFoodToProductModel(destFoodFromServer.getFood(), foodProductModel);
                        FoodListScreenLogic.setMealTypeFromBundleToDataModel(ctx, foodProductModel);

                        // Hands this controller in as the callback, so the loader framework calls
                        // create and then done for GET_FAVORITE_BY_FATSECRET_ID.
                        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FAVORITE_BY_FATSECRET_ID, FoodSearchController.this);
                    } catch (Exception e) {
                        // Переформатирование стектрейса в строку для лога и отчёта об ошибке
                        String strException = FoodUtils.exceptionToString(e);
                        System.out.println(strException);

                        // Any exception from parsing or meal-type assignment leaves the fragment
                        // with a fixed message and sends an error report with the raw food.
                        FoodCategoryScreenLogic.goBackFromFragment(ctx, "\u041a \u0441\u043e\u0436\u0430\u043b\u0435\u043d\u0438\u044e, \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u043f\u0440\u043e\u0434\u0443\u043a\u0442 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0432 \u043d\u0430\u0441\u0442\u043e\u044f\u0449\u0435\u0435 \u0432\u0440\u0435\u043c\u044f, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435");

                        // Отправляем отчёт об ошибке разбора данных продукта
                        FoodUtils.sendFoodErrorReport(destFoodFromServer.getFood(), strException);
                    }
                }
            });
        } else if ("VALSAREX_TYPE".equals(sType)) {
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new ValsarexGetFoodBy(ValsarexGetFoodBy.FoodBy.ID, Arrays.asList(id))), new ResponseListener() {
                @Override
                public void response(RequestModel requestModel, ResponseObject response) {
                    if (response == null || response.getData() == null || response.getClass().equals(EmptyPackage.class)) {
                        FoodCategoryScreenLogic.goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                        return;
                    }

                    GetValsarexFoodResponseJM destFoodFromServer = (GetValsarexFoodResponseJM) response.getData();

                    if (destFoodFromServer == null) {
                        FoodCategoryScreenLogic.goBackFromFragment(ctx, ctx.getString(R.string.scanning_error));
                        return;
                    }

                    try {
                        // Сохранение продукта не выполняется
                        foodProductModel = new FoodProductModel();

                        foodProductModel.setFoodType("VALSAREX_TYPE");

                        //destFoodFromServer.getFoods().getFood() - тут используем только 1 значение
                        if (destFoodFromServer.getFoods() != null && destFoodFromServer.getFoods().getFood().size() > 0)
                            FoodListScreenLogic.parseFoodToProductModel(destFoodFromServer.getFoods().getFood().get(0), foodProductModel);

                        // If the response has no foods or an empty list, the model keeps only its
                        // type and meal type, but it still goes through the favorite loader.
                        FoodListScreenLogic.setMealTypeFromBundleToDataModel(ctx, foodProductModel);

                        // The Valsarex product uses the same loader id; create matches favorites
                        // on both the Fatsecret and Valsarex ids of the model.
                        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FAVORITE_BY_FATSECRET_ID, FoodSearchController.this);
                    } catch (Exception e) {
                        // Переформатирование стектрейса в строку для лога и отчёта об ошибке
                        String strException = FoodUtils.exceptionToString(e);
                        System.out.println(strException);

                        // Parse failures here fall back to the scanning_error string, the same
                        // string used when the response body is null.
                        FoodCategoryScreenLogic.goBackFromFragment(ctx, ctx.getString(R.string.scanning_error));

                        // Отправляем отчёт об ошибке разбора данных продукта
                        FoodUtils.sendFoodErrorReport(destFoodFromServer.getFoods(), strException);
                    }
                }
            });
        }
    }

    /**
     * Sends the Fatsecret search for one page when that source still has pages. The Fatsecret
     * listener then decides whether to chain the Valsarex search or deliver the list itself.
     */
    private void startFoodListFragAndFillData(final String request, final int page) {
        System.out.println("FoodSearchController:startFoodListFragAndFillData:strat");
        boolean isFatsecretParse = false;

        // Page 0 always queries Fatsecret. A later page is queried only when the stored page count
        // for this exact request string is greater than the page. For example, with a count of 3,
        // pages 1 and 2 are fetched and page 3 is not, since pages start at 0.
        if (page == 0 || (foodListFragment != null && foodListFragment.getPageCountForFatsecret(request) != null && foodListFragment.getPageCountForFatsecret(request) > page))
            isFatsecretParse = true;

        if (isFatsecretParse) {
            System.out.println("FoodSearchController:startFoodListFragAndFillData:send fatsecret request");
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretSearch(request, page)), new ResponseListener() {
                @Override
                public void response(RequestModel requestModel, ResponseObject response) {
                    if (response == null || response.getData() == null || response.getClass().equals(EmptyPackage.class)) {
                        // On failure, a later page still gets an empty append on the UI thread, so
                        // the fragment receives a callback for it. A failed page 0 only clears
                        // searchFlag.
                        if (page != 0) {
                            ctx.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    foodListFragment.addListData(new ArrayList<FoodListViewItemDataModel>());
                                }
                            });
                        } else {
                            searchFlag = false;
                        }

                        // Every failed search request also leaves the current fragment with a
                        // fixed message, whatever the page.
                        FoodCategoryScreenLogic.goBackFromFragment(ctx, "\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u0435\u0442\u0438");

                        return;
                    }

                    int total = Integer.valueOf(((SearchResponseJM) response.getData()).getFoods().getTotal_results());
                    int maxResult = Integer.valueOf(((SearchResponseJM) response.getData()).getFoods().getMax_results());
                    // The page count is total divided by the page size, rounded up. For example,
                    // 45 results at 20 per page give 2 + min(5, 1) = 3, and 40 results give 2 + 0
                    // = 2. A non-numeric total or size throws NumberFormatException, and a size of
                    // 0 throws ArithmeticException, inside this listener.
                    int pageCount = total / maxResult + Math.min(total % maxResult, 1);

                    // Общее количество страниц
                    if (foodListFragment != null)
                        foodListFragment.setPageCountForFatsecret(request, pageCount);

                    ArrayList<FoodListViewItemDataModel> list = new ArrayList<>();

                    FoodsJM foodsJM = ((SearchResponseJM) response.getData()).getFoods();

                    Logs.d("FatsecretSearch", "total: " + foodsJM.getTotal_results() + " page: " + foodsJM.getPage_number());

                    for (FoodJM food : foodsJM.getFood()) {
                        Logs.d("FatsecretSearch", food.getFoodName() + " desc: " + food.getFoodDescription());

                        // Each item is tagged with the numeric id that FoodHelper maps to
                        // FATSECRET_TYPE, which onItemClicked later maps back to the name.
                        list.add(FoodCategoryScreenLogic.createFoodListItem(FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"), food));
                    }

                    // Same rule for Valsarex. When it applies, the Fatsecret items are handed on
                    // and Valsarex appends to the same list before delivery. Otherwise the
                    // Fatsecret items are delivered alone.
                    if (page == 0 || (foodListFragment != null && foodListFragment.getPageCountForValsarex(request) != null && foodListFragment.getPageCountForValsarex(request) > page)) {
                        startValsarexFoodSearch(request, page, list);
                    } else {
                        // In this branch the Fatsecret items are not sorted, unlike lists that
                        // pass through the Valsarex search.
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only page-0 delivery replaces the list, stops the progress
                                // dialog and clears searchFlag, which ends the in-flight search.
                                if (page == 0) {
                                    foodListFragment.setListData(list);
                                    ctx.stopProgressDialog();
                                    searchFlag = false;
                                } else {
                                    foodListFragment.addListData(list);
                                }
                            }
                        });
                    }
                }
            });
        } else if (page == 0 || (foodListFragment != null && foodListFragment.getPageCountForValsarex(request) != null && foodListFragment.getPageCountForValsarex(request) > page)) {
            // Fatsecret has no more pages but Valsarex does, so Valsarex starts from an empty list.
            // If neither source has pages left, nothing is sent and the fragment gets no callback.
            startValsarexFoodSearch(request, page, new ArrayList<FoodListViewItemDataModel>());
        }
    }

    /**
     * Appends one page of Valsarex results to the list it is given, which holds either the
     * Fatsecret items or nothing. It then sorts the combined list and delivers it on the UI
     * thread. It reads foodListFragment without a null check.
     */
    private void startValsarexFoodSearch(final String request, final int page, final ArrayList<FoodListViewItemDataModel> list) {
        ValsarexGetFoodBy food;

        // A search type of 1 searches by brand; any other value searches by name. The fragment's
        // setting is read when the request is built, not when the response arrives.
        if (foodListFragment.getValsarexSearchType() == 1)
            food = new ValsarexGetFoodBy(ValsarexGetFoodBy.FoodBy.BRAND, request, page);
        else
            food = new ValsarexGetFoodBy(ValsarexGetFoodBy.FoodBy.NAME, request, page);

        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(food), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject response) {
                // Failure handling matches the Fatsecret search, so any Fatsecret items already
                // gathered in the list are dropped for that page.
                if (response == null || response.getData() == null || response.getClass().equals(EmptyPackage.class)) {
                    if (page != 0) {
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                foodListFragment.addListData(new ArrayList<FoodListViewItemDataModel>());
                            }
                        });
                    } else {
                        searchFlag = false;
                    }

                    FoodCategoryScreenLogic.goBackFromFragment(ctx, "\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u0435\u0442\u0438");

                    return;
                }

                FoodsJM foodsJM = ((GetValsarexFoodResponseJM) response.getData()).getFoods();

                int total = Integer.valueOf(foodsJM.getTotal_results());
                int maxResult = Integer.valueOf(foodsJM.getMax_results());
                // Same rounding-up rule as the Fatsecret count, applied to the Valsarex totals and
                // stored under the Valsarex page count for this request.
                int pageCount = total / maxResult + Math.min(total % maxResult, 1);

                if (foodListFragment != null)
                    foodListFragment.setPageCountForValsarex(request, pageCount);

                Logs.d("FatsecretSearch", "total: " + total + " page: " + foodsJM.getPage_number());

                for (FoodJM food : foodsJM.getFood()) {
                    Logs.d("FatsecretSearch", food.getFoodName() + " desc: " + food.getFoodDescription());

                    list.add(FoodCategoryScreenLogic.createFoodListItem(FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE"), food));
                }

                // Sorting by food name interleaves the items of both sources into one order.
                // String.compareTo is case-sensitive, so uppercase names sort before lowercase
                // ones.
                Collections.sort(list, new Comparator<FoodListViewItemDataModel>() {
                    @Override
                    public int compare(FoodListViewItemDataModel o1, FoodListViewItemDataModel o2) {
                        return o1.getFoodName().compareTo(o2.getFoodName());
                    }
                });

                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The merged list reaches the fragment the same way as in the
                        // Fatsecret-only path: page 0 replaces it and ends the search, and later
                        // pages append.
                        if (page == 0) {
                            foodListFragment.setListData(list);
                            ctx.stopProgressDialog();
                            searchFlag = false;
                        } else {
                            foodListFragment.addListData(list);
                        }
                    }
                });
            }
        });
    }
}
