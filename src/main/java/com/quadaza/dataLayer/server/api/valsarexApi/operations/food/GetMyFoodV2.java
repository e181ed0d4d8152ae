/*
 * Downloads the user's logged meals with a CALORIES_GET_v4 request, stores each entry as a MyFood
 * row, then fills the local database with details for every food eaten, refreshing food catalogs
 * first when asked. processResponse writes the meal rows and returns the fatsecret and valsarex id
 * sets. startAfterProcessResponseJob then either runs the catalog chain (loadFoodCategory,
 * getNextFoodSubcategory, loadCatalogs, end(true)) or goes straight to getNextFatsecretFood, which
 * always goes on to getNextValsarexFood. Every network step is a TCPAsyncManager request with a
 * ResponseListener, so control moves on through callbacks; catalog inserts collect in
 * batchForFoodCategory and food inserts in batch, and each list is written with applyBatch. Each
 * phase registers an AllSyncProcess task and releases it when its batch is written, and any failed
 * reply goes to end(false), which clears the request queue and signals onProgress(null, null,
 * true).
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Calories;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.application.utils.observers.SplashProgress;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.BrandTypes;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodCategoryJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetBrandsResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetCategoriesResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexBrandsResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetSubCategoriesResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodTypeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.BrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.HotelsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MarketsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductSubcategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.RestaurantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.SchoolFoodBrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.controllers.FragmentProductController;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.models.FoodHelper;
import com.quadaza.ui.fragment.utils.Logs;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instance fields link the asynchronous phases, so one instance drives one run from
 * startAfterProcessResponseJob to its end; the static processResponse and addProductCategoryId
 * need no instance.
 */
public class GetMyFoodV2 implements IRequestObject, Serializable {

    //region private Fields
    private static final int ALLSTEPS = 10;
    /**
     * Static, so the splash step keeps rising across instances; each phase method adds one and
     * reports it against ALLSTEPS, and nothing in this class resets it.
     */
    private static int currentStep = 0;
    /**
     * Catalog keys: entries of arrayListForLoadingCatalogs are compared with these strings through
     * contains() to choose which tables deleteTables deactivates and which catalogs loadCatalogs
     * requests.
     */
    public static final String fatsecret_brands_manufacturer_key = "fatsecret_brands_manufacturer";
    public static final String fatsecret_brands_restaurant_key = "fatsecret_brands_restaurant";
    public static final String fatsecret_brands_supermarket_key = "fatsecret_brands_supermarket";
    public static final String valsarex_brands_manufacturer_key = "valsarex_brands_manufacturer";
    public static final String valsarex_brands_restaurant_key = "valsarex_brands_restaurant";
    public static final String valsarex_brands_sanatory_key = "valsarex_brands_sanatory";
    public static final String valsarex_brands_school_key = "valsarex_brands_school";
    public static final String valsarex_brands_supermarket_key = "valsarex_brands_supermarket";
    public static final String fatsecret_category_key = "fatsecret_category";
    public static final String fatsecret_subcategory_key = "fatsecret_subcategory";
    public static final String valsarex_categories_key = "valsarex_categories";
    public static final String TAG = "GetMyFoodV2";
    /**
     * Set once per run in startAfterProcessResponseJob and drained by the loop in
     * getNextFatsecretFood, so a second call of that method sends no requests.
     */
    private Iterator<Integer> fatsecretFoodIdsIterator;
    /**
     * Filled from the category reply in loadFoodCategory; getNextFoodSubcategory drains it,
     * sending one subcategory request per category.
     */
    private Iterator<FoodCategoryJM> foodCategoryIterator;
    /**
     * Catalog keys requested for this run; never null after startAfterProcessResponseJob, which
     * replaces a null argument with an empty list.
     */
    ArrayList<String> arrayListForLoadingCatalogs = null;
    /**
     * Raised for each request sent and lowered for each usable reply in getNextFatsecretFood; a
     * failed reply goes to end(false) without lowering it.
     */
    int getNextFatsecretFoodCounter = 0;
    /**
     * Completion callback passed to startAfterProcessResponseJob; it may be null, and every call
     * on it is guarded.
     */
    ProgressOfProcessingResponse progressOfProcessingResponse = null;
    /**
     * Food and serving inserts from both fatsecret and valsarex replies accumulate here until
     * applyBatchToDb.
     */
    private final ArrayList<ContentProviderOperation> batch = new ArrayList<>();
    /**
     * Category, subcategory and brand inserts gathered by the catalog listeners; end(true) writes
     * them in one applyBatch call and then stamps the catalog cache time.
     */
    private final ArrayList<ContentProviderOperation> batchForFoodCategory = new ArrayList<>();
    /**
     * Valsarex ids from processResponse, in string form; getNextValsarexFood sends them all in one
     * request.
     */
    private Set<String> valsarexFoodIds = new HashSet<>();
    //endregion

    //region Public Static Functions

    public static void addProductCategoryId(FoodProductModel productModel) {
        // Looks up the category that owns the model's subcategory names and copies column 1 of the
        // first matching row into the model. With no names, a null cursor or no matching row, the
        // model keeps the category id it had.
        if (productModel.getSubCategoryName() != null && productModel.getSubCategoryName().length > 0) {
            // try load productCategory id from local storage
            Cursor cursorProductCategory = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                    ProductCategoryContract.getCategoryBySubCategoryName(productModel.getSubCategoryName())));
            if (cursorProductCategory != null && cursorProductCategory.moveToFirst()) {
                productModel.setProductCategoryId(cursorProductCategory.getInt(1));
            }
        }
    }

    /**
     * Inserts one MyFood row per calories entry in a single batch. It returns {fatsecret ids,
     * valsarex ids} for startAfterProcessResponseJob. The sets collapse duplicates, so a food eaten
     * at several meals is fetched only once later. An empty or missing response writes nothing,
     * signals progress with (null, null, true) and returns two empty sets.
     */
    public static Object[] processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse) throws RemoteException, OperationApplicationException {

        Set<Integer> fatsecretFoodIds = new HashSet<>();
        Set<String> valsarexFoodIds = new HashSet<>();

        // An EmptyPackage reply and the ResponseObject(null) that parse returns for other packet
        // ids both fall through to the else branch.
        if (responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
            // Read once per response and maps food-type names to local ids for FOOD_TYPE_ID below;
            // a name missing from the table yields null through Map.get, and that null is stored.
            Map<String, Integer> foodTypes = getLocalFoodTypesNameIdMap();
            ArrayList<ContentProviderOperation> batch = new ArrayList<>();
            Calories.CaloriesProtocol_v2 caloriesProtocol = (Calories.CaloriesProtocol_v2) responseObject.getData();
            List<Calories.CaloriesStruct_v2> caloriesList = caloriesProtocol.getCaloriesList();
            for (Calories.CaloriesStruct_v2 caloriesStruct : caloriesList) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(MyFoodContract.getContentURI());
                // Fatsecret is chosen when an entry carries both ids. An entry with neither still
                // gets a row, only without FOOD_ID, COEFFICIENT_ID and FOOD_TYPE_ID.
                if (caloriesStruct.hasFatsecretFoodId()) {
                    fatsecretFoodIds.add(caloriesStruct.getFatsecretFoodId());
                    builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), caloriesStruct.getFatsecretFoodId());
                    builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), caloriesStruct.getFatsecretServingId());
                    builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), foodTypes.get("FATSECRET_TYPE"));
                } else if (caloriesStruct.hasValsarexFoodId()) {
                    // Stored as a string because these ids are later passed as a string list to
                    // ValsarexGetFoodBy.
                    valsarexFoodIds.add("" + caloriesStruct.getValsarexFoodId());
                    builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), caloriesStruct.getValsarexFoodId());
                    builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), caloriesStruct.getValsarexServingId());
                    builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), foodTypes.get("VALSAREX_TYPE"));
                }
                builder.withValue(MyFoodContract.Contract.MEAL_ID.name(), caloriesStruct.getMealTypeId());
                builder.withValue(MyFoodContract.Contract.VALUE.name(), caloriesStruct.getFoodCount());
                builder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(), caloriesStruct.getCalcCalories());
                builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), caloriesStruct.getIsActive() ? 1 : 0);
                builder.withValue(MyFoodContract.Contract.TIME_ID.name(), caloriesStruct.getDatetimeMsId());
                // Meal time and change time are converted from date-time structs to milliseconds
                // before storage.
                builder.withValue(MyFoodContract.Contract.DATE.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(caloriesStruct.getMealTime()));
                builder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(caloriesStruct.getChanged()));
                batch.add(builder.build());
            }
            // All rows are written in one applyBatch call. A failure propagates to the caller as
            // RemoteException or OperationApplicationException, so no id sets are returned and the
            // food phase never starts.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
        } else {
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null,null,true);
            }
        }

        return new Object[]{fatsecretFoodIds, valsarexFoodIds};
    }
    //endregion

    //region IRequestObject

    @Override
    public Packet.PacketProtocol getRequest() {
        // Builds a CALORIES_GET_v4 packet with the stored session and a null body; parse expects
        // the reply under the same id.
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.CALORIES_GET_v4, ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        Log.i(TAG, "parse:" + packetProtocol);

        // Only a CALORIES_GET_v4 reply is decoded. Any other id yields a ResponseObject with null
        // data, which processResponse treats as an empty reply.
        switch (packetProtocol.getId()) {
            case CALORIES_GET_v4:
                // Protobuf parseFrom throws on a malformed body, and parse passes that exception
                // on to its caller.
                Calories.CaloriesProtocol_v2 caloriesProtocol = Calories.CaloriesProtocol_v2.parseFrom(packetProtocol.getBody());
                return new ResponseObject(caloriesProtocol);
            default:
                return new ResponseObject(null);
        }
    }

    //endregion

    public void startAfterProcessResponseJob(Object[] processResponseResult, ProgressOfProcessingResponse progressOfProcessingResponse, ArrayList<String> arrayListForLoadingCatalogs) {
        // Takes the Object[] returned by processResponse, records the callback and catalog list
        // that later phases read, and chooses the first phase.
        this.progressOfProcessingResponse = progressOfProcessingResponse;
        this.arrayListForLoadingCatalogs = arrayListForLoadingCatalogs;
        if (this.arrayListForLoadingCatalogs == null) {
            this.arrayListForLoadingCatalogs = new ArrayList<>();
        }
        // Casts depend on the order processResponse builds its result: index 0 holds the fatsecret
        // ids as Integer, index 1 the valsarex ids as String.
        Set<Integer> fatsecretFoodIds = (Set<Integer>) processResponseResult[0];
        Set<String> valsarexFoodIds = (Set<String>) processResponseResult[1];

        // The iterator is kept rather than the set, so each id is requested at most once per run.
        fatsecretFoodIdsIterator = fatsecretFoodIds.iterator();
        this.valsarexFoodIds = valsarexFoodIds;

        // A zero timestamp means end(true) has never stamped the catalog cache, so catalogs load
        // even with an empty key list. Example: a first run with no keys goes loadFoodCategory,
        // loadCatalogs, then end(true), which writes an empty batch, stamps the cache and fetches
        // the food.
        if (Prefs.LAST_FOOD_CATALOGS_CACHE.getLong() == 0 || this.arrayListForLoadingCatalogs.size() > 0) {
            Log.i(TAG, "call to: loadFoodCategory()");
            loadFoodCategory();
        } else {
            // With a stamped cache and no keys the catalog chain is skipped, so no category task
            // is registered and only the food phases register tasks.
            Log.i(TAG, "call to: getNextFatsecretFood()");
            getNextFatsecretFood();
        }
    }

    /**
     * Writes the shared food batch and releases one AllSyncProcess task. It runs once after the
     * last fatsecret reply and once after the valsarex reply, and each phase registers exactly one
     * task.
     */
    private void applyBatchToDb() {
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            // Cleared so rows already written are not inserted again when the other food reply
            // calls this method.
            batch.clear();
            Logs.i(TAG, "GetMyFoodV2.applyBatchToDb.AllSyncProcess.unregisterTaskAndCheckMonitor");
            // When the release returns true and a callback exists, completion is reported as
            // onProgress(null, empty set, false).
            if (AllSyncProcess.unregisterTaskAndCheckMonitor() && progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null,new HashSet<String>(),false);
            }
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks existing rows inactive, through ManagerLoader provider requests, in each catalog about
     * to be reloaded. This runs from loadFoodCategory before any catalog request is sent, and the
     * new rows are later inserted with IS_ACTIVE 1.
     */
    private void deleteTables() {
        ArrayList<ContentProviderOperation> deleteBatch = new ArrayList<>();
        // Either category key resets both the category and subcategory tables, matching the single
        // category-and-subcategory fetch in loadFoodCategory.
        if (arrayListForLoadingCatalogs.contains(fatsecret_category_key)||arrayListForLoadingCatalogs.contains(fatsecret_subcategory_key)) {
            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ProductCategoryContract.deactivateAll()));
            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ProductSubcategoryContract.deactivateAll()));
        }
        if (arrayListForLoadingCatalogs.contains(fatsecret_brands_manufacturer_key)) {
            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), BrandsContract.deactivateAll()));
        }
        // Restaurants from both sources share one table, so either restaurant key deactivates it.
        if (arrayListForLoadingCatalogs.contains(fatsecret_brands_restaurant_key) || arrayListForLoadingCatalogs.contains(valsarex_brands_restaurant_key)) {
            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), RestaurantsContract.deactivateAll()));
        }
        if (arrayListForLoadingCatalogs.contains(fatsecret_brands_supermarket_key)) {
            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), MarketsContract.deactivateAll()));
        }
        if (arrayListForLoadingCatalogs.contains(valsarex_brands_sanatory_key)) {
            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), HotelsContract.deactivateAll()));
        }
        if (arrayListForLoadingCatalogs.contains(valsarex_brands_school_key)) {
            ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), SchoolFoodBrandsContract.deactivateAll()));
        }
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", deleteBatch);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the catalog phase. end(true) writes the catalogs and moves on to the food details;
     * end(false), called by any listener on a failed reply, abandons the run.
     */
    private void end(boolean afterFatsecret) {
        if (afterFatsecret) {
            try {
                // The cache time is stamped only if the write succeeds. A failed write leaves
                // LAST_FOOD_CATALOGS_CACHE unchanged, so a zero value still forces a catalog load
                // on the next run.
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batchForFoodCategory);
                Prefs.LAST_FOOD_CATALOGS_CACHE.set(System.currentTimeMillis());
            } catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
            }
            Log.i(TAG, "call fom end(true) to: getNextFatsecretFood()");
            // The food phase starts here. getNextFatsecretFood and getNextValsarexFood register
            // their tasks before the task from loadFoodCategory is released below, so those tasks
            // are already counted when the monitor is checked.
            getNextFatsecretFood();
            Logs.i(TAG, "GetMyFoodV2.end.AllSyncProcess.unregisterTaskAndCheckMonitor");
            if (AllSyncProcess.unregisterTaskAndCheckMonitor() && progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null,new HashSet<String>(),false);
            }
        } else {
            // Releases this run's task without using the monitor result, clears TCPAsyncManager's
            // request queue so pending replies of this run are dropped, and reports
            // onProgress(null, null, true).
            Log.i(TAG, "call fom end(false) to: TCPAsyncManager.INSTANCE.clearRequestQueue()");
            Logs.i(TAG, "GetMyFoodV2.end.AllSyncProcess.unregisterTaskAndCheckMonitor");
            AllSyncProcess.unregisterTaskAndCheckMonitor();
            TCPAsyncManager.INSTANCE.clearRequestQueue();
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null,null,true);
            }
        }
    }

    /**
     * Fetches full details for every fatsecret id in the calories response, then starts the
     * valsarex fetch straight away without waiting for these responses. All fatsecret requests
     * share one listener, and getNextFatsecretFoodCounter counts the replies still outstanding.
     * The shared batch is applied once, when that count returns to zero.
     */
    private void getNextFatsecretFood() {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        // Reset on each call. Example with three ids: the loop leaves it at 3, the three replies
        // take it to 2, 1 and 0, and only the third reply applies the batch.
        getNextFatsecretFoodCounter = 0;
        Log.i(TAG, "start: getNextFatsecretFood()");
        ResponseListener getNextFatsecretFoodResponse = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {
                Log.i(TAG, "process response: getNextFatsecretFood()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {

                    // Lowered before the null check below, so a reply without a food still counts
                    // toward zero but adds no rows.
                    getNextFatsecretFoodCounter--;
                    FoodProductModel foodProductModel = new FoodProductModel();
                    foodProductModel.setFoodType("FATSECRET_TYPE");
                    FoodJM responseObject = ((GetFoodResponseJM) response.getData()).getFood();
                    if (responseObject != null) {
                        FoodListScreenLogic.parseFoodToProductModel(responseObject, foodProductModel);
                        // Fatsecret foods get their category from the local subcategory table;
                        // valsarex foods take it from the reply instead.
                        GetMyFoodV2.addProductCategoryId(foodProductModel);
                        // One food row, then one serving row for each entry in the model's serving
                        // map, keyed by serving id.
                        batch.add(FragmentProductController.getInsertFatsecretFoodProvider(foodProductModel).build());
                        for (Map.Entry<String, FoodProductSportListModel> entryFoodProduct : foodProductModel.getFoodProductModelList().entrySet()) {
                            String servingId = entryFoodProduct.getKey();
                            FoodProductSportListModel serving = entryFoodProduct.getValue();
                            batch.add(FragmentProductController.getInsertServingProvider(foodProductModel, serving, servingId).build());
                        }
                    }

                    if (getNextFatsecretFoodCounter == 0) {
                        Log.i(TAG, "call from getNextFatsecretFood() to: applyBatchToDb()");
                        applyBatchToDb();
                    }
                } else {
                    end(false);
                }
            }
        };

        while (fatsecretFoodIdsIterator.hasNext()) {
            getNextFatsecretFoodCounter++;
            TCPAsyncManager.INSTANCE.sendRequest(
                    new RequestModel(new FatsecretGetFoodById("" + fatsecretFoodIdsIterator.next()))
                    , getNextFatsecretFoodResponse);
        }
        // One task covers all fatsecret requests. With no ids nothing is registered, and
        // applyBatchToDb is never reached from this listener.
        if (getNextFatsecretFoodCounter > 0) {
            Logs.i(TAG, "GetMyFoodV2.getNextFatsecretFood.AllSyncProcess.processResponse.registerNewTask");
            AllSyncProcess.registerNewTask();
        }
        Log.i(TAG, "call to: getNextValsarexFood()");
        // Called without waiting for the fatsecret replies, so both sources' requests are in
        // flight together and add to the same batch.
        getNextValsarexFood();
    }

    /**
     * Sends one subcategory request per fetched category and then calls loadCatalogs at once
     * rather than from a listener; subcategory rows join batchForFoodCategory only as their
     * replies arrive.
     */
    private void getNextFoodSubcategory() {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: getNextFoodSubcategory()");
        ResponseListener foodCategoryResponseListener = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {
                Log.i(TAG, "process response: getNextFoodSubcategory()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {

                    GetSubCategoriesResponseJM getSubCategoriesResponse = (GetSubCategoriesResponseJM) response.getData();
                    List<String> categoryList = getSubCategoriesResponse.getFoodSubCategories().getFoodSubCategory();
                    for (String subcategoryName : categoryList) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation
                                .newInsert(ProductSubcategoryContract.getContentURI());
                        // The parent category id is read from the request object attached to this
                        // reply, because one listener serves every category's request.
                        builder.withValue(ProductSubcategoryContract.Contract.CATEGORY_ID.name(), Integer.valueOf(((FatsecretGetSubCategories) request.getRequestObject()).getCategoryId()));
                        builder.withValue(ProductSubcategoryContract.Contract.SUBCATEGORY_NAME.name(), subcategoryName.toLowerCase());
                        builder.withValue(ProductCategoryContract.Contract.IS_ACTIVE.name(), 1);
                        batchForFoodCategory.add(builder.build());
                    }

                } else {
                    end(false);
                }
            }
        };
        while (foodCategoryIterator.hasNext()) {
            FoodCategoryJM foodCategory = foodCategoryIterator.next();
            String foodCategoryId = foodCategory.getFoodCategoryId();
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretGetSubCategories(foodCategoryId)), foodCategoryResponseListener);
        }
        loadCatalogs();
    }

    /**
     * All valsarex ids go in one request covered by one task, and nothing is sent for an empty set.
     * Its reply applies the shared batch, which also holds any fatsecret rows collected by then.
     */
    private void getNextValsarexFood() {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: getNextValsarexFood()");
        if (valsarexFoodIds.size() > 0) {
            Logs.i(TAG, "GetMyFoodV2.getNextValsarexFood.AllSyncProcess.processResponse.registerNewTask");
            AllSyncProcess.registerNewTask();
            ArrayList<String> foodIds = new ArrayList<>();
            foodIds.addAll(valsarexFoodIds);
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new ValsarexGetFoodBy(ValsarexGetFoodBy.FoodBy.ID, foodIds)), new ResponseListener() {
                @Override
                public void response(RequestModel request, ResponseObject response) {
                    Log.i(TAG, "process response: getNextValsarexFood()");
                    if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
                        List<FoodJM> resultListFood = ((GetValsarexFoodResponseJM) response.getData()).getFoods().getFood();

                        for (FoodJM food : resultListFood) {
                            FoodProductModel foodProductModel = new FoodProductModel();
                            foodProductModel.setFoodType("VALSAREX_TYPE");
                            food.checkAndSetBrandName();
                            FoodListScreenLogic.parseFoodToProductModel(food, foodProductModel);
                            // The category id comes straight from the reply; without a category
                            // the model keeps its default.
                            if (food.getCategory() != null) {
                                foodProductModel.setProductCategoryId(food.getCategory().getCategoryId());
                            }
                            // Valsarex foods use the same insert builder as fatsecret foods, with
                            // the model's food type set to VALSAREX_TYPE above.
                            batch.add(FragmentProductController.getInsertFatsecretFoodProvider(foodProductModel).build());
                            for (Map.Entry<String, FoodProductSportListModel> entryFoodProduct : foodProductModel.getFoodProductModelList().entrySet()) {
                                String servingId = entryFoodProduct.getKey();
                                FoodProductSportListModel serving = entryFoodProduct.getValue();
                                batch.add(FragmentProductController.getInsertServingProvider(foodProductModel, serving, servingId).build());
                            }
                        }
                        Log.i(TAG, "call from getNextValsarexFood() to: applyBatchToDb()");
                        // Writes everything in batch, including any fatsecret rows gathered so
                        // far, and releases the task registered above.
                        applyBatchToDb();
                    } else {
                        end(false);
                    }
                }
            });
        }
    }

    /**
     * Requests the selected catalog groups in a fixed order: manufacturers, restaurants,
     * supermarkets, sanatory, schools. A group's flag is true only when no later group is
     * selected, so only the last selected group's listener calls end(true).
     */
    private void loadCatalogs() {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "call to: loadFoodBrands()");
        Log.i(TAG, "call to: loadFoodRestaurants()");
        Log.i(TAG, "call to: loadFoodMarkets()");
        Log.i(TAG, "call to: loadFoodHotels()");
        // Ends as 0 or 1: it rises only for the group whose flag is true, and the school group,
        // which adds one unconditionally, is always last when present.
        int last_loaded_catalog_number = 0;
        if (arrayListForLoadingCatalogs.contains(fatsecret_brands_manufacturer_key)) {
            // Example: keys {manufacturer, supermarket} give the brand group false and the
            // supermarket group true, so the market reply calls end(true) and the brand reply only
            // adds rows.
            boolean flagLastLoaded = !arrayListForLoadingCatalogs.contains(fatsecret_brands_restaurant_key)
                    && !arrayListForLoadingCatalogs.contains(valsarex_brands_restaurant_key)
                    && !arrayListForLoadingCatalogs.contains(fatsecret_brands_supermarket_key)
                    && !arrayListForLoadingCatalogs.contains(valsarex_brands_sanatory_key)
                    && !arrayListForLoadingCatalogs.contains(valsarex_brands_school_key);
            if (flagLastLoaded) {
                last_loaded_catalog_number++;
            }
            loadFoodBrands(flagLastLoaded);
        }
        if (arrayListForLoadingCatalogs.contains(fatsecret_brands_restaurant_key) || arrayListForLoadingCatalogs.contains(valsarex_brands_restaurant_key)) {
            boolean flagLastLoaded = !arrayListForLoadingCatalogs.contains(fatsecret_brands_supermarket_key)
                    && !arrayListForLoadingCatalogs.contains(valsarex_brands_sanatory_key)
                    && !arrayListForLoadingCatalogs.contains(valsarex_brands_school_key);
            if (flagLastLoaded) {
                last_loaded_catalog_number++;
            }
            // The fatsecret restaurant listener never calls end(). The valsarex restaurant request
            // carries the flag for the restaurant pair.
            loadFatsecretRestaurants();
            loadValsarexRestaurants(flagLastLoaded);
        }
        if (arrayListForLoadingCatalogs.contains(fatsecret_brands_supermarket_key)) {
            boolean flagLastLoaded = !arrayListForLoadingCatalogs.contains(valsarex_brands_sanatory_key)
                    && !arrayListForLoadingCatalogs.contains(valsarex_brands_school_key);
            if (flagLastLoaded) {
                last_loaded_catalog_number++;
            }
            loadFoodMarkets(flagLastLoaded);
        }
        if (arrayListForLoadingCatalogs.contains(valsarex_brands_sanatory_key)) {
            boolean flagLastLoaded = !arrayListForLoadingCatalogs.contains(valsarex_brands_school_key);
            if (flagLastLoaded) {
                last_loaded_catalog_number++;
            }
            loadFoodHotels(flagLastLoaded);
        }
        // The school group is last whenever present, so loadFoodForSchools takes no flag and its
        // successful reply always calls end(true).
        if (arrayListForLoadingCatalogs.contains(valsarex_brands_school_key)) {
            last_loaded_catalog_number++;
            loadFoodForSchools();
        }
        // No catalog key matched, so no reply will reach end(). end(true) is called here instead,
        // which also releases the task registered in loadFoodCategory.
        if (last_loaded_catalog_number == 0) {
            Logs.i(TAG, "GetMyFoodV2.loadCatalogs.AllSyncProcess.unregisterTaskAndCheckMonitor");
            end(true);
        }
    }

    /**
     * Fatsecret restaurant brands go into the restaurants table tagged with the local
     * FATSECRET_TYPE id; a successful reply only adds rows, and a failed one calls end(false).
     */
    private void loadFatsecretRestaurants() {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: loadFoodRestaurants()");
        ResponseListener foodRestaurantsResponseListener = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {
                Log.i(TAG, "process response: loadFoodRestaurants()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
                    Map<String, Integer> foodTypes = getLocalFoodTypesNameIdMap();
                    GetBrandsResponseJM getSubCategoriesResponse = (GetBrandsResponseJM) response.getData();
                    List<String> foodBrandsList = getSubCategoriesResponse.getFoodBrands().getFoodBrand();
                    for (String foodBrandName : foodBrandsList) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation
                                .newInsert(RestaurantsContract.getContentURI());
                        builder.withValue(RestaurantsContract.Contract.NAME.name(), foodBrandName);
                        builder.withValue(RestaurantsContract.Contract.TYPE.name(), foodTypes.get("FATSECRET_TYPE"));
                        builder.withValue(RestaurantsContract.Contract.IS_ACTIVE.name(), 1);

                        batchForFoodCategory.add(builder.build());

                    }

                } else {
                    end(false);
                }
            }
        };
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretGetBrands(null, BrandTypes.restaurant)),
                foodRestaurantsResponseListener);
    }

    /**
     * Loads manufacturer brands into the brands table. loadCatalogs computes last_loaded_catalog,
     * which decides whether this reply finishes the catalog phase.
     */
    private void loadFoodBrands(final boolean last_loaded_catalog) {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: loadFoodBrands()");
        ResponseListener foodBrandResponseListener = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {
                Log.i(TAG, "porcess response: loadFoodBrands()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {

                    GetBrandsResponseJM getSubCategoriesResponse = (GetBrandsResponseJM) response.getData();
                    List<String> foodBrandsList = getSubCategoriesResponse.getFoodBrands().getFoodBrand();
                    for (String foodBrandName : foodBrandsList) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation
                                .newInsert(BrandsContract.getContentURI());
                        builder.withValue(BrandsContract.Contract.NAME.name(), foodBrandName);
                        builder.withValue(BrandsContract.Contract.IS_ACTIVE.name(), 1);
                        batchForFoodCategory.add(builder.build());
                    }
                    if (last_loaded_catalog) {
                        end(true);
                    }
                } else {
                    end(false);
                }
            }
        };
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretGetBrands(null, BrandTypes.manufacturer)),
                foodBrandResponseListener);
    }

    /**
     * First catalog phase: it registers the task that end() later releases, deactivates the tables
     * being reloaded, and then either fetches categories or goes straight to loadCatalogs.
     */
    private void loadFoodCategory() {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Logs.i(TAG, "GetMyFoodV2.loadFoodCategory.AllSyncProcess.processResponse.registerNewTask");
        // Released in end(). When loadCatalogs matches no key, the release comes through its
        // direct end(true) call.
        AllSyncProcess.registerNewTask();

        Log.i(TAG, "start: loadFoodCategory()");
        deleteTables();
        // Either category key leads to the same request; its reply inserts the categories and then
        // fans out to subcategory requests.
        if (arrayListForLoadingCatalogs.contains(fatsecret_category_key)||arrayListForLoadingCatalogs.contains(fatsecret_subcategory_key)) {
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretGetCategories()), new ResponseListener() {
                        @Override
                        public void response(RequestModel request, ResponseObject response) {
                            Log.i(TAG, "process response: loadFoodCategory()");
                            if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {

                                GetCategoriesResponseJM jm = (GetCategoriesResponseJM) response.getData();
                                List<FoodCategoryJM> foodCategoryJMList = jm.getFoodCategories().getFoodCategory();
                                for (FoodCategoryJM foodCategoryJM : foodCategoryJMList) {
                                    ContentProviderOperation.Builder builder = ContentProviderOperation
                                            .newInsert(ProductCategoryContract.getContentURI());
                                    // Category ids arrive as strings and are stored as integers;
                                    // Integer.valueOf throws NumberFormatException inside the
                                    // listener for a non-numeric id.
                                    builder.withValue(ProductCategoryContract.Contract.CATEGORY_ID.name(), Integer.valueOf(foodCategoryJM.getFoodCategoryId()));
                                    builder.withValue(ProductCategoryContract.Contract.CATEGORY_NAME.name(), foodCategoryJM.getFoodCategoryName());
                                    builder.withValue(ProductCategoryContract.Contract.IS_ACTIVE.name(), 1);
                                    batchForFoodCategory.add(builder.build());
                                }
                                // Stored before getNextFoodSubcategory runs, because that method
                                // drains it.
                                foodCategoryIterator = foodCategoryJMList.iterator();
                                Log.i(TAG, "call from loadFoodCategory() to: getNextFoodSubcategory()");
                                getNextFoodSubcategory();
                            } else {
                                end(false);
                            }
                        }
                    }
            );
        } else {
            // Without category keys the brand catalogs are still considered, and loadCatalogs
            // calls end(true) itself if none is selected.
            loadCatalogs();
        }
    }

    /**
     * School brands go into the school food brands table. When present this group is always the
     * last one requested, so a successful reply always ends the catalog phase.
     */
    private void loadFoodForSchools() {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: loadFoodHotels()");
        ResponseListener valsarexBrandsResponseListener = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {

                Log.i(TAG, "process response: loadFoodHotels()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {

                    GetValsarexBrandsResponseJM getSubCategoriesResponse = (GetValsarexBrandsResponseJM) response
                            .getData();
                    List<String> foodBrandsList = getSubCategoriesResponse.getBrands();
                    for (String foodBrandName : foodBrandsList) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation
                                .newInsert(SchoolFoodBrandsContract.getContentURI());
                        builder.withValue(HotelsContract.Contract.NAME.name(), foodBrandName);
                        builder.withValue(HotelsContract.Contract.IS_ACTIVE.name(), 1);
                        batchForFoodCategory.add(builder.build());

                    }
                    Log.i(TAG, "call loadFoodHotels() from to: loadFoodHotels()");
                    end(true);
                } else {
                    end(false);
                }
            }
        };
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new ValsarexGetBrands(BrandTypes.school)),
                valsarexBrandsResponseListener);
    }

    /**
     * Sanatory brands go into the hotels table; end(true) runs from this reply only when school
     * catalogs were not also requested.
     */
    private void loadFoodHotels(final boolean last_loaded_catalog) {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: loadFoodHotels()");
        ResponseListener valsarexBrandsResponseListener = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {

                Log.i(TAG, "process response: loadFoodHotels()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
                    GetValsarexBrandsResponseJM getSubCategoriesResponse = (GetValsarexBrandsResponseJM) response.getData();
                    List<String> foodBrandsList = getSubCategoriesResponse.getBrands();
                    for (String foodBrandName : foodBrandsList) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation
                                .newInsert(HotelsContract.getContentURI());
                        builder.withValue(HotelsContract.Contract.NAME.name(), foodBrandName);
                        builder.withValue(HotelsContract.Contract.IS_ACTIVE.name(), 1);
                        batchForFoodCategory.add(builder.build());
                    }
                    Log.i(TAG, "call loadFoodHotels() from to: loadFoodHotels()");
                    if (last_loaded_catalog) {
                        end(true);
                    }
                } else {
                    end(false);
                }
            }
        };
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new ValsarexGetBrands(BrandTypes.sanatory)),
                valsarexBrandsResponseListener);
    }

    /**
     * Fatsecret supermarket brands fill the markets table; end(true) runs from this reply only
     * when neither sanatory nor school catalogs were requested.
     */
    private void loadFoodMarkets(final boolean last_loaded_catalog) {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: loadFoodMarkets()");
        ResponseListener foodMarketsResponseListener = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {

                Log.i(TAG, "process response: loadFoodMarkets()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {

                    GetBrandsResponseJM getSubCategoriesResponse = (GetBrandsResponseJM) response.getData();
                    List<String> foodBrandsList = getSubCategoriesResponse.getFoodBrands().getFoodBrand();
                    for (String foodBrandName : foodBrandsList) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation
                                .newInsert(MarketsContract.getContentURI());
                        builder.withValue(MarketsContract.Contract.NAME.name(), foodBrandName);
                        builder.withValue(MarketsContract.Contract.IS_ACTIVE.name(), 1);
                        batchForFoodCategory.add(builder.build());
                    }
                    if (last_loaded_catalog) {
                        end(true);
                    }
                } else {
                    end(false);
                }
            }
        };
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretGetBrands(null, BrandTypes.supermarket)),
                foodMarketsResponseListener);
    }

    /**
     * Requests the valsarex restaurant brands. This reply, not the fatsecret restaurant one,
     * decides whether end(true) runs for the restaurant pair.
     */
    private void loadValsarexRestaurants(final boolean flagLastLoaded) {
        currentStep++;
        SplashProgress.getInstance().smallStepChange(TAG, ALLSTEPS, currentStep);
        Log.i(TAG, "start: loadValsarexRestaurants()");
        ResponseListener valsarexBrandsResponseListener = new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {
                Log.i(TAG, "process response: loadValsarexRestaurants()");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
                    Map<String, Integer> foodTypes = getLocalFoodTypesNameIdMap();
                    GetValsarexBrandsResponseJM getSubCategoriesResponse = (GetValsarexBrandsResponseJM) response.getData();
                    List<String> foodBrandsList = getSubCategoriesResponse.getBrands();
                    for (String foodBrandName : foodBrandsList) {
                        ContentProviderOperation.Builder builder = ContentProviderOperation
                                .newInsert(RestaurantsContract.getContentURI());
                        builder.withValue(RestaurantsContract.Contract.NAME.name(), foodBrandName);
                        // Valsarex rows are tagged with the local VALSAREX_TYPE id and fatsecret
                        // rows with FATSECRET_TYPE, which keeps the two sources apart in the
                        // shared table.
                        builder.withValue(RestaurantsContract.Contract.TYPE.name(), foodTypes.get("VALSAREX_TYPE"));
                        builder.withValue(RestaurantsContract.Contract.IS_ACTIVE.name(), 1);
                        batchForFoodCategory.add(builder.build());
                    }
                    if (flagLastLoaded) {
                        end(true);
                    }
                } else {
                    end(false);
                }
            }
        };
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new ValsarexGetBrands(BrandTypes.restaurant)),
                valsarexBrandsResponseListener);
    }

    /**
     * Reads the whole catalog food-type table and has FoodHelper fill only the name-to-id map,
     * passing null for the other map. Callers look up FATSECRET_TYPE and VALSAREX_TYPE in it.
     */
    private static Map<String, Integer> getLocalFoodTypesNameIdMap() {
        Map<String, Integer> foodTypesNameIdMap = new HashMap<>();
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), CatalogFoodTypeContract.getContentURI(), null));
        FoodHelper.fillFoodTypeMaps(cursor, null, foodTypesNameIdMap);
        // The cursor is closed once the map is filled, so the returned map is the only result that
        // outlives the query.
        cursor.close();

        return foodTypesNameIdMap;
    }

}
