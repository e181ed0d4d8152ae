/*
 * Runs food searches and single-food lookups built from Valsarex and Fatsecret operations, sends
 * every request through TCPAsyncManager.INSTANCE, and turns the answers into view models. Each
 * public method first stores a fresh BehaviorSubject in one of three static fields, then calls a
 * private loader. The loader copies that field into a local, sends the request, and emits the
 * parsed result from its ResponseListener through emit. Lookups by id produce a FoodProductModel
 * built by FoodParser. List queries produce a FoodCatalogListOfItemsViewModel holding list items
 * and a total page count. The loader reads the static field, so the assignment must come before
 * the loader call, and this state is shared by every instance.
 */
package com.quadaza.dataLayer.server.usage.food;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodsJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.SearchResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.FatsecretGetFoodById;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.FatsecretSearch;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.ValsarexGetFoodBy;
import com.quadaza.dataLayer.server.usage.food.mappers.FoodParser;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.utils.FoodUtils;
import com.quadaza.models.FoodHelper;
import com.quadaza.ui.fragment.utils.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Food lookups over the TCP API, each exposed as a BehaviorSubject-backed Observable. A failed
 * request is emitted as a null item, not as onError, so subscribers must treat null as failure.
 */
public class FoodServerValsarexApiImpl implements IFoodServer {

    /**
     * The subjects are static and shared. foodProductModelPublishSubject serves both by-id
     * lookups. arrayListPublishSubject1 serves every Valsarex list query. arrayListPublishSubject2
     * serves every Fatsecret list query. Each new call replaces the subject; a response is
     * emitted on the subject its own call returned, even when a later call has replaced it.
     */
    private static BehaviorSubject<FoodProductModel> foodProductModelPublishSubject;
    private static BehaviorSubject<FoodCatalogListOfItemsViewModel> arrayListPublishSubject1;
    private static BehaviorSubject<FoodCatalogListOfItemsViewModel> arrayListPublishSubject2;

    /**
     * Only clears the static references. No onCompleted is sent; requests already sent still
     * answer on the subject they were made with.
     */
    public static void unsubscribeAll(){
        if(foodProductModelPublishSubject != null){
            foodProductModelPublishSubject = null;
        }
        if(arrayListPublishSubject1 != null){
            arrayListPublishSubject1 = null;
        }
        if(arrayListPublishSubject2 != null){
            arrayListPublishSubject2 = null;
        }
    }

    /**
     * Does nothing when subject is null; otherwise passes item through unchanged, null included.
     */
    private static <T> void emit(BehaviorSubject<T> subject, T item) {
        if (subject != null) {
            subject.onNext(item);
        }
    }

    @Override
    public Observable<FoodProductModel> getFatsecretFoodById(String id) {
        // The request goes out before the caller subscribes. The BehaviorSubject keeps the answer,
        // so a subscriber that comes after it still gets it.
        foodProductModelPublishSubject = BehaviorSubject.create();
        loadFatsecretFoodByIdFromValsarexServer(id);
        return foodProductModelPublishSubject.asObservable();
    }

    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByBrandNameAndPageFromValsarex(String brandName, int pageId) {
        // This assignment must come before the loader call, because the loader copies
        // arrayListPublishSubject1 into its listener at send time.
        arrayListPublishSubject1 = BehaviorSubject.create();
        loadListOfByTextAndPageFoodItemsFromValsarex(ValsarexGetFoodBy.FoodBy.BRAND, brandName, pageId);
        return arrayListPublishSubject1.asObservable();
    }

    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByBrandNameFromValsarex(String brandName) {
        arrayListPublishSubject1 = BehaviorSubject.create();
        // Unpaged variant: ValsarexGetFoodBy gets no page id, and the loader does not sort the
        // result.
        loadListOfByTextFoodItemsFromValsarex(ValsarexGetFoodBy.FoodBy.BRAND, brandName);
        return arrayListPublishSubject1.asObservable();
    }

    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByNameAndPageFromValsarex(String name, int pageId) {
        arrayListPublishSubject1 = BehaviorSubject.create();
        loadListOfByTextAndPageFoodItemsFromValsarex(ValsarexGetFoodBy.FoodBy.NAME, name, pageId);
        return arrayListPublishSubject1.asObservable();
    }

    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByNameFromValsarex(String name) {
        arrayListPublishSubject1 = BehaviorSubject.create();
        loadListOfByTextFoodItemsFromValsarex(ValsarexGetFoodBy.FoodBy.NAME, name);
        return arrayListPublishSubject1.asObservable();
    }

    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByTextAndPageFromFatsecret(String text, int pageId) {
        // Fatsecret queries use their own subject, so this call does not replace the subject of a
        // Valsarex list request that is still pending.
        arrayListPublishSubject2 = BehaviorSubject.create();
        loadListOfFoodItemsByTextAndPageFromFatsecret(text, pageId);
        return arrayListPublishSubject2.asObservable();
    }

    @Override
    public Observable<FoodCatalogListOfItemsViewModel> getListOfFoodItemsByTextFromFatsecret(String text) {
        arrayListPublishSubject2 = BehaviorSubject.create();
        loadListOfFoodItemsByTextFromFatsecret(text);
        return arrayListPublishSubject2.asObservable();
    }

    @Override
    public Observable<FoodProductModel> getValsarexFoodById(String id) {
        foodProductModelPublishSubject = BehaviorSubject.create();
        loadValsarexFoodByIdFromServer(id);
        return foodProductModelPublishSubject.asObservable();
    }

    /**
     * Asks the server for one Fatsecret food by id and emits a FoodProductModel built by
     * FoodParser with type FATSECRET_TYPE. Null is emitted for a failed response, for a response
     * without a food, or for a parsing exception.
     */
    private void loadFatsecretFoodByIdFromValsarexServer(String id) {
        FatsecretGetFoodById fatsecretGetFoodById = new FatsecretGetFoodById(id);
        // The subject is captured now, before the asynchronous answer arrives, so the listener
        // targets the subject created for this call.
        BehaviorSubject<FoodProductModel> subject = foodProductModelPublishSubject;
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(fatsecretGetFoodById), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                // A failure is a null response, null data, or a response object that is itself an
                // EmptyPackage.
                if (responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)) {
                    //Server error
                    emit(subject, null);
                } else {
                    // The payload must be a GetFoodResponseJM.
                    GetFoodResponseJM getFoodResponseJM = (GetFoodResponseJM) responseObject.getData();
                    if (getFoodResponseJM.getFood() != null) {
                        try {
                            FoodProductModel foodProductModel = new FoodProductModel();
                            foodProductModel.setFoodType("FATSECRET_TYPE");
                            foodProductModel = FoodParser.parseFoodToProductModel(getFoodResponseJM.getFood(),
                                    "FATSECRET_TYPE");
                            emit(subject, foodProductModel);
                        } catch (Exception e) {
                            String error = FoodUtils.exceptionToString(e);
                            System.out.println(error);
                            emit(subject, null);
                            FoodUtils.sendFoodErrorReport(getFoodResponseJM.getFood(),
                                    error);
                        }
                    } else {
                        // A response without a food counts as a failure.
                        emit(subject, null);
                    }
                }
            }
        });
    }

    /**
     * Paged Valsarex search by name or brand. Unlike the other list queries, this one sorts the
     * items by name before emitting.
     */
    private void loadListOfByTextAndPageFoodItemsFromValsarex(ValsarexGetFoodBy.FoodBy foodBy, String text, int pageId) {
        ValsarexGetFoodBy valsarexGetFoodBy = new ValsarexGetFoodBy(foodBy, text, pageId);
        BehaviorSubject<FoodCatalogListOfItemsViewModel> subject = arrayListPublishSubject1;
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(valsarexGetFoodBy), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                if (responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)) {
                    //Server error
                    emit(subject, null);
                } else {
                    // The foods block is read without a null check, so a successful response must
                    // contain it.
                    GetValsarexFoodResponseJM getValsarexFoodResponseJM = (GetValsarexFoodResponseJM) responseObject.getData();
                    FoodsJM foodsJM = getValsarexFoodResponseJM.getFoods();
                    // Ceiling division: total_results 45 with max_results 20 gives 45 / 20 = 2
                    // plus min(45 % 20, 1) = 1, so 3 pages. A total of 40 gives 2 + 0 = 2, and 0
                    // results give 0 pages. A max_results of 0 throws ArithmeticException.
                    int totalPages = Integer.valueOf(foodsJM.getTotal_results()) / Integer.valueOf(foodsJM.getMax_results()) + Math.min(Integer.valueOf(foodsJM.getTotal_results()) % Integer.valueOf(foodsJM.getMax_results()), 1);
                    List<FoodJM> foodList = foodsJM.getFood();
                    ArrayList<FoodListViewItemDataModel> arrayList = new ArrayList<>();
                    // The type id is looked up once per response and stamped on every list item.
                    // "VALSAREX_TYPE" must be a key in the map.
                    int foodType = FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE");
                    // Debug logging only; it does not change the emitted result.
                    Logs.d("FatsecretSearch", "total: " + Integer.valueOf(foodsJM.getTotal_results()) +
                            " page: " + foodsJM.getPage_number());
                    // Each FoodJM becomes a list item through FoodParser.createFoodListItem,
                    // stamped with the shared type id.
                    for (FoodJM foodJM : foodList) {
                        Logs.d("FatsecretSearch", foodJM.getFoodName() + " desc: " + foodJM.getFoodDescription());
                        arrayList.add(FoodParser.createFoodListItem(foodType, foodJM));
                    }
                    // Sorts by String.compareTo on the food name, which is case-sensitive:
                    // "Zucchini" comes before "apple" because uppercase letters have lower code
                    // points. A null name throws NullPointerException here.
                    Collections.sort(arrayList, new Comparator<FoodListViewItemDataModel>() {
                        public int compare(FoodListViewItemDataModel a, FoodListViewItemDataModel b) {
                            return a.getFoodName().compareTo(b.getFoodName());
                        }
                    });
                    // Only this page's items are sorted. The page count was computed before
                    // sorting and is unaffected by it.
                    emit(subject, new FoodCatalogListOfItemsViewModel(arrayList, totalPages));
                }
            }
        });
    }

    /**
     * Same request and parsing as the paged Valsarex query, but with no page id and no sorting, so
     * items keep server order.
     */
    private void loadListOfByTextFoodItemsFromValsarex(ValsarexGetFoodBy.FoodBy foodBy, String text) {
        ValsarexGetFoodBy valsarexGetFoodBy = new ValsarexGetFoodBy(foodBy, text);
        BehaviorSubject<FoodCatalogListOfItemsViewModel> subject = arrayListPublishSubject1;
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(valsarexGetFoodBy), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                // This failure check is identical to the other loaders', and every failure path
                // emits null.
                if (responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)) {
                    //Server error
                    emit(subject, null);
                } else {
                    // Same ceiling-division page count as the paged query, reading the counts from
                    // the cast response each time.
                    int totalPages = Integer.valueOf(((GetValsarexFoodResponseJM) responseObject.getData()).getFoods().getTotal_results()) / Integer.valueOf(((GetValsarexFoodResponseJM) responseObject.getData()).getFoods().getMax_results()) + Math.min(Integer.valueOf(((GetValsarexFoodResponseJM) responseObject.getData()).getFoods().getTotal_results()) % Integer.valueOf(((GetValsarexFoodResponseJM) responseObject.getData()).getFoods().getMax_results()), 1);
                    List<FoodJM> foodList = ((GetValsarexFoodResponseJM) responseObject.getData()).getFoods().getFood();
                    ArrayList<FoodListViewItemDataModel> arrayList = new ArrayList<>();
                    int foodType = FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE");
                    for (FoodJM foodJM : foodList) {
                        arrayList.add(FoodParser.createFoodListItem(foodType, foodJM));
                    }
                    emit(subject, new FoodCatalogListOfItemsViewModel(arrayList, totalPages));
                }
            }
        });
    }

    /**
     * Fatsecret text search for one page. Items are stamped with the FATSECRET_TYPE id and kept in
     * server order.
     */
    private void loadListOfFoodItemsByTextAndPageFromFatsecret(String text, int pageId) {
        FatsecretSearch fatsecretSearch = new FatsecretSearch(text, pageId);
        BehaviorSubject<FoodCatalogListOfItemsViewModel> subject = arrayListPublishSubject2;
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(fatsecretSearch), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                if (responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)) {
                    //Server error
                    emit(subject, null);
                } else {
                    // Fatsecret searches answer with a SearchResponseJM rather than the Valsarex
                    // response class.
                    FoodsJM foodsJM = ((SearchResponseJM) responseObject.getData()).getFoods();
                    List<FoodJM> foodList = foodsJM.getFood();
                    ArrayList<FoodListViewItemDataModel> arrayList = new ArrayList<>();
                    // Same ceiling division as the Valsarex queries; for example, 101 results at
                    // 50 per page gives 2 + 1 = 3 pages.
                    int totalPages = Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getTotal_results()) / Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getMax_results()) + Math.min(Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getTotal_results()) % Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getMax_results()), 1);
                    // FATSECRET_TYPE must be a key of the map; a missing key makes the Integer
                    // unboxing throw NullPointerException.
                    int foodType = FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE");
                    for (FoodJM foodJM : foodList) {
                        arrayList.add(FoodParser.createFoodListItem(foodType, foodJM));
                    }
                    emit(subject, new FoodCatalogListOfItemsViewModel(arrayList, totalPages));
                }
            }
        });
    }

    /**
     * Unpaged variant of the Fatsecret text search; parsing and the page count match the paged
     * one.
     */
    private void loadListOfFoodItemsByTextFromFatsecret(String text) {
        FatsecretSearch fatsecretSearch = new FatsecretSearch(text);
        BehaviorSubject<FoodCatalogListOfItemsViewModel> subject = arrayListPublishSubject2;
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(fatsecretSearch), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                if (responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)) {
                    //Server error
                    emit(subject, null);
                } else {
                    FoodsJM foodsJM = ((SearchResponseJM) responseObject.getData()).getFoods();
                    List<FoodJM> foodList = foodsJM.getFood();
                    ArrayList<FoodListViewItemDataModel> arrayList = new ArrayList<>();
                    int totalPages = Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getTotal_results()) / Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getMax_results()) + Math.min(Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getTotal_results()) % Integer.valueOf(((SearchResponseJM) responseObject.getData()).getFoods().getMax_results()), 1);
                    int foodType = FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE");
                    for (FoodJM foodJM : foodList) {
                        arrayList.add(FoodParser.createFoodListItem(foodType, foodJM));
                    }
                    emit(subject, new FoodCatalogListOfItemsViewModel(arrayList, totalPages));
                }
            }
        });
    }

    /**
     * The Valsarex id lookup is a list query with a single id. Only the first returned food is
     * used.
     */
    private void loadValsarexFoodByIdFromServer(String id) {
        // Arrays.asList gives a fixed-size one-element list holding the id.
        List<String> ids = Arrays.asList(id);
        ValsarexGetFoodBy valsarexGetFoodBy = new ValsarexGetFoodBy(ValsarexGetFoodBy.FoodBy.ID, ids);
        BehaviorSubject<FoodProductModel> subject = foodProductModelPublishSubject;
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(valsarexGetFoodBy), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                if (responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)) {
                    //Server error
                    emit(subject, null);
                } else {
                    GetValsarexFoodResponseJM getValsarexFoodResponseJM = (GetValsarexFoodResponseJM) responseObject.getData();
                    if (getValsarexFoodResponseJM != null) {
                        try {
                            FoodProductModel foodProductModel = new FoodProductModel();
                            foodProductModel = new FoodProductModel();
                            foodProductModel.setFoodType("VALSAREX_TYPE");
                            // Emits only when foods is non-null and holds at least one food; that
                            // food is parsed with type VALSAREX_TYPE.
                            if (getValsarexFoodResponseJM.getFoods() != null && getValsarexFoodResponseJM.getFoods().getFood().size() > 0) {
                                FoodJM foodJM = getValsarexFoodResponseJM.getFoods().getFood().get(0);
                                foodProductModel = FoodParser.parseFoodToProductModel(foodJM, "VALSAREX_TYPE");
                                emit(subject, foodProductModel);
                            }
                        } catch (Exception e) {
                            // On a parsing exception, a null item is emitted before the whole
                            // foods block goes to sendFoodErrorReport, so subscribers see the
                            // failure first.
                            String error = FoodUtils.exceptionToString(e);
                            System.out.println(error);
                            emit(subject, null);
                            FoodUtils.sendFoodErrorReport(getValsarexFoodResponseJM.getFoods(),
                                    error);
                        }
                    } else {
                        emit(subject, null);
                    }
                }
            }
        });
    }

}
