/*
 * Downloads the user's logged food entries from the server and stores them in the local food
 * table. getRequest builds a CALORIES_GET_v3 packet with the current session. It adds a from/to
 * date-time range body only after configurationRangeTime has been called, and otherwise sends a
 * null body. parse decodes a matching reply into a CaloriesProtocol_v1. responseProcess passes it
 * to the static processResponse, which turns each entry into one insert and applies them all in a
 * single batch. The range is instance state, so configurationRangeTime must run before getRequest
 * for the range to be sent.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Calories;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RangeLoading;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMyFood implements IRequestObject, Serializable,RangeLoading {

    private static final String TAG = "AllSyncForRange";
    /**
     * Stays false until configurationRangeTime runs; while false, startTime and endTime are
     * ignored and the request carries no range.
     */
    private boolean isRange = false;
    private Long startTime = 0L;
    private Long endTime = 0L;


    @Override
    public Packet.PacketProtocol getRequest() {
        if(isRange) {
            // Both ends are millisecond values turned into date-time structs, so
            // configurationRangeTime(a, b) sends from a to b, with byChanged set to false.
            Datetime.DateTimeRangeStruct_v1 range = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime))
                    .setByChanged(false)
                    .build();
            return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.CALORIES_GET_v3, ValsaRexLifePreferences.getSession(),range.toByteString());
        }
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.CALORIES_GET_v3, ValsaRexLifePreferences.getSession(),null);
    }


    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        // Any reply id other than CALORIES_GET_v3 yields a ResponseObject with null data, which
        // processResponse then handles as no data.
        switch (packetProtocol.getId()) {
            case CALORIES_GET_v3: {
                Calories.CaloriesProtocol_v1 caloriesListProtocol_v1 = Calories.CaloriesProtocol_v1.parseFrom(packetProtocol.getBody());
                return new ResponseObject(caloriesListProtocol_v1);
            }
        }
        return new ResponseObject(null);
    }

    @Override
    public void responseProcess(ResponseObject responseObject, ProgressOfProcessingResponse listener) throws RemoteException, OperationApplicationException {
        processResponse(responseObject,listener);
    }

    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse listener) throws RemoteException, OperationApplicationException {
        // A null object, null data or an EmptyPackage ends processing here; only this branch
        // notifies the listener, and the insert path below returns without calling it.
        if(responseObject==null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)){//No data received
            if(listener!=null) {
                listener.onProgress(null,null,true);
            }
            return;
        }
        // The cast relies on data being the CaloriesProtocol_v1 that parse produces; any other
        // type fails with a ClassCastException.
        Calories.CaloriesProtocol_v1 myFoodProtocol_v1 = (Calories.CaloriesProtocol_v1) responseObject.getData();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // Each entry becomes one insert, and an empty calories list leads to applyBatch being
        // called with no operations.
        for (Calories.CaloriesStruct_v1 singleFood:myFoodProtocol_v1.getCaloriesList()){
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(MyFoodContract.getContentURI());
            builder.withValue(MyFoodContract.Contract.MEAL_ID.name(), singleFood.getMealTypeId());
            builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), singleFood.getFoodTypeId());
            builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), singleFood.getFoodId());
            builder.withValue(MyFoodContract.Contract.VALUE.name(), singleFood.getWeight());
            builder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(), singleFood.getCalcCalories());
            builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), singleFood.getCoefficientId());
            // The boolean is stored as 1 or 0, and the next two lines store mealTime and changed
            // as millisecond longs, the form SetMyFood converts back when uploading.
            builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), singleFood.getIsActive() ? 1 : 0);
            builder.withValue(MyFoodContract.Contract.TIME_ID.name(), singleFood.getDatetimeCreated());
            builder.withValue(MyFoodContract.Contract.DATE.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(singleFood.getMealTime()));
            builder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(singleFood.getChanged()));
            operations.add(builder.build());
        }
        ContentResolver cr = ValsaRexLifeApplication.getContext().getContentResolver();
        // All inserts go to the provider in one applyBatch call; RemoteException and
        // OperationApplicationException propagate to the caller of responseProcess.
        cr.applyBatch("com.talsanor.onetracklife",operations);
    }

    @Override
    public void configurationRangeTime(Long start, Long end) {
        // Sets instance state only; the range takes effect on the next getRequest call.
        isRange=true;
        startTime = start;
        endTime = end;
    }
}
