/*
 * Reads goal targets through the content-provider loader and maps cursor rows into
 * TargetContractModel objects. Each public read builds its query from the target type and
 * timestamps, runs it inside an Observable map step, and passes the cursor to a mapper that closes
 * it. For the PROGRESS_CALORIES type the DATA column holds a JSON object, which is parsed into a
 * ProgressCaloriesModel; for every other type it holds an integer. The single-target read is
 * wrapped in a ResponseRep that marks success or absence.
 */
package com.quadaza.archClean.data.storage.target_contract;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.target_contract.ProgressCaloriesJsonModel;
import com.test.i_larin.onetrakcore.target_contract.ProgressCaloriesModel;
import com.test.i_larin.onetrakcore.target_contract.ProgressCaloriesType;
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TargetContractPersistence implements ITargetContractPersistence {

    /**
     * These strings are the accepted values of the JSON weight-goal field, and mapCaloriesType
     * compares them exactly and case-sensitively.
     */
    private static final String SUPPORTWEIGHT = "supportweight";
    private static final String GAINWEIGHT = "gainweight";
    private static final String LOSEWEIGHT = "loseweight";

    public Observable<ResponseRep<TargetContractModel>> getActualTargetForTime(long startTimestump, TargetType type){
        // The query sits inside map, so it runs on subscription; the mapper may emit null, which
        // the rx package lets through, and flatMap turns null into ERROR_NOT_FOUND_IN_DB and a
        // model into SUCCES.
        return Observable.just(Pair.create(startTimestump, type))
                .map(longTargetTypePair ->
                        mapCursorToFirstTargetContractModel(
                        ManagerLoader
                                .submitProviderRequest(
                                        new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getActualTargetForTime(type, longTargetTypePair.first))), type))
                .flatMap(new Func1<TargetContractModel, Observable<ResponseRep<TargetContractModel>>>() {
                    @Override
                    public Observable<ResponseRep<TargetContractModel>> call(TargetContractModel targetContractModel) {
                        if (targetContractModel == null){
                            return Observable.just(new ResponseRep(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null));
                        }
                        return Observable.just(new ResponseRep(TypeResponseRep.SUCCES, targetContractModel));
                    }
                });

    }

    @Override
    public Observable<List<TargetContractModel>> getTargetsByDay(TargetType type, long startTimestump, long finishTimestump){
        // The query is built from the captured type and bounds; the emitted pair only triggers the
        // map step, which runs on subscription and gives an empty list when the loader returns no
        // cursor.
        return Observable.just(Pair.create(startTimestump, finishTimestump))
                .map(range -> mapCursorToTargetContractForDaysModels(
                        ManagerLoader
                                .submitProviderRequest(
                                        new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getTargetsByDay(type, startTimestump, finishTimestump))), type));


    }

    public List<TargetContractModel> mapCursorToTargetContractForDaysModels(Cursor cursor, TargetType targetType){
        List<TargetContractModel> models = new ArrayList<>();
        if (cursor == null){
            return models;
        }
        // Each row is mapped with the by-day mapper, which reads the start time from the suffixed
        // column.
        while (cursor.moveToNext()) {
            models.add(mapCursorToTargetContractModelForDays(cursor, targetType));
        }
        cursor.close();
        return models;
    }

    public ProgressCaloriesJsonModel mapJsonToProgressCaloriesJsonModel(String json){
        // Gson fills ProgressCaloriesJsonModel fields from the DATA JSON, and a new Gson instance
        // is built on each call.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, ProgressCaloriesJsonModel.class);
    }

    @NonNull
    private ProgressCaloriesModel getProgressCaloriesModelFromJson(String json) {
        ProgressCaloriesJsonModel progressCaloriesJsonModel = mapJsonToProgressCaloriesJsonModel(json);
        // The calories type comes from the weight-goal string, and the loss and gain values are
        // passed through unchanged.
        return new ProgressCaloriesModel(mapCaloriesType(progressCaloriesJsonModel),
                progressCaloriesJsonModel.getValueLuse(),
                progressCaloriesJsonModel.getValueGain());
    }

    private ProgressCaloriesType mapCaloriesType(ProgressCaloriesJsonModel progressCaloriesJsonModel) {
        // Unknown strings fall back to SUPPORTWEIGHT: "gainweight" gives GAINWEIGHT, while
        // "GainWeight" matches no case and stays SUPPORTWEIGHT. Switching on a null String throws
        // NullPointerException.
        ProgressCaloriesType caloriesType = ProgressCaloriesType.SUPPORTWEIGHT;
        switch (progressCaloriesJsonModel.getGoalsProgressWeight()){
            case SUPPORTWEIGHT:
                caloriesType = ProgressCaloriesType.SUPPORTWEIGHT;
                break;
            case GAINWEIGHT:
                caloriesType = ProgressCaloriesType.GAINWEIGHT;
                break;
            case LOSEWEIGHT:
                caloriesType = ProgressCaloriesType.LOSEWEIGHT;
                break;
        }
        return caloriesType;
    }

    @Nullable
    private TargetContractModel mapCursorToFirstTargetContractModel(Cursor cursor, TargetType targetType){
        TargetContractModel targetContractModel = null;
        // A missing cursor or an empty result gives null, and the cursor is closed in the empty
        // case; otherwise only the first row is mapped, even when the query returned more.
        if (cursor == null){
            return null;
        }
        if(cursor.getCount() == 0){
            cursor.close();
            return null;
        }
        if(cursor.moveToFirst()){
            targetContractModel = mapCursorToTargetContractModel(cursor, targetType);
        }
        cursor.close();
        return targetContractModel;
    }

    private TargetContractModel mapCursorToTargetContractModel(Cursor cursor, TargetType targetType){

        TargetContractModel targetContractModel = new TargetContractModel();
        // getColumnIndex returns -1 for an absent column instead of throwing, so these reads rely
        // on the result holding the CHANGED, TIMESTUMP_START and DATA columns.
        targetContractModel.setChange(cursor.getLong(cursor.getColumnIndex(TargetContract.Contract.CHANGED.name())));
        targetContractModel.setTimestumpStart(cursor.getLong(cursor.getColumnIndex(TargetContract.Contract.TIMESTUMP_START.name())));
        targetContractModel.setType(targetType);

        // The same DATA column is read as a JSON string for PROGRESS_CALORIES and as an int for
        // every other type.
        if (targetType == TargetType.PROGRESS_CALORIES){
            targetContractModel.setValueProgressCalories(getProgressCaloriesModelFromJson(cursor.getString(cursor.getColumnIndex(TargetContract.Contract.DATA.name()))));
        } else {
            targetContractModel.setValue(cursor.getInt(cursor.getColumnIndex(TargetContract.Contract.DATA.name())));
        }
        return targetContractModel;
    }


    private TargetContractModel mapCursorToTargetContractModelForDays(Cursor cursor, TargetType targetType){

        TargetContractModel targetContractModel = new TargetContractModel();
        targetContractModel.setChange(cursor.getLong(cursor.getColumnIndex(TargetContract.Contract.CHANGED.name())));
        // Unlike the single-target mapper, this one reads the start time from the column named
        // TIMESTUMP_START plus "_AGR", that is TIMESTUMP_START_AGR, so the by-day query must
        // expose that name; CHANGED and DATA keep their plain names.
        targetContractModel.setTimestumpStart(cursor.getLong(cursor.getColumnIndex(TargetContract.Contract.TIMESTUMP_START.name() + "_AGR")));
        targetContractModel.setType(targetType);

        if (targetType == TargetType.PROGRESS_CALORIES){
            targetContractModel.setValueProgressCalories(getProgressCaloriesModelFromJson(cursor.getString(cursor.getColumnIndex(TargetContract.Contract.DATA.name()))));
        } else {
            targetContractModel.setValue(cursor.getInt(cursor.getColumnIndex(TargetContract.Contract.DATA.name())));
        }
        return targetContractModel;
    }
}
