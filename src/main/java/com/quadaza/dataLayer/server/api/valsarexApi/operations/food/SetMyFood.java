/*
 * Reads the food rows selected by getFoodForPackage, converts each to a CaloriesStruct_v2 and
 * sends them all as one CaloriesProtocol_v2 with the current session. Columns are read by
 * position, using each contract constant's ordinal as the cursor index, so the query's column
 * order must follow the contract enum. parse accepts only a CALORIES_SET_v2 reply as success.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import android.net.Uri;
import android.database.Cursor;

import com.example.onetraktcp.api.Calories;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the user's eaten food entries to the server.
 */
public class SetMyFood implements IRequestObject, Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        Uri rq=MyFoodContract.getFoodForPackage();
        Cursor response = ManagerLoader.<Loader>submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),rq));
        // No rows means there is nothing to upload, so null is returned instead of a packet.
        if(response == null || response.getCount()==0){
            return null;
        }
        Calories.CaloriesStruct_v2.Builder builder = Calories.CaloriesStruct_v2.newBuilder();
        List<Calories.CaloriesStruct_v2> caloriesStructList = new ArrayList<>();
        for(int i=0;i<response.getCount();i++){
            response.moveToPosition(i);
            // The food source type is stored in the column after the contract columns
            String type = response.getString(MyFoodContract.Contract.values().length+1);
            // Only the two known type strings are sent. A row with any other or a null type is
            // skipped, and the builder is still empty at that point because it was cleared after
            // the previous row.
            if("FATSECRET_TYPE".equals(type)){
                // FOOD_ID and COEFFICIENT_ID are sent as either FatSecret or ValsaRex ids,
                // depending on the row's type.
                builder.setFatsecretFoodId(response.getInt(MyFoodContract.Contract.FOOD_ID.ordinal()))
                 .setFatsecretServingId(response.getInt(MyFoodContract.Contract.COEFFICIENT_ID.ordinal()));
            } else if("VALSAREX_TYPE".equals(type)) {
                builder.setValsarexFoodId(response.getInt(MyFoodContract.Contract.FOOD_ID.ordinal()))
                .setValsarexServingId(response.getInt(MyFoodContract.Contract.COEFFICIENT_ID.ordinal()));
            } else{
                // If every row is skipped, the list stays empty and an empty CaloriesProtocol_v2
                // is still sent rather than null.
                continue;
            }
            // These fields mirror what GetMyFood stores. DATE and CHANGED are millisecond longs
            // turned back into date-time structs, and VALUE goes out as the food count. IS_ACTIVE
            // counts as active only when it equals exactly 1.
            builder
                    .setFoodCount(response.getFloat(MyFoodContract.Contract.VALUE.ordinal()))
                    .setMealTypeId(response.getInt(MyFoodContract.Contract.MEAL_ID.ordinal()))
                    .setIsActive(response.getInt(MyFoodContract.Contract.IS_ACTIVE.ordinal()) == 1)
                    .setDatetimeMsId(response.getLong(MyFoodContract.Contract.TIME_ID.ordinal()))
                    .setMealTime(ValsaRexLifeUtils.buildDateTimeStruct(response.getLong(MyFoodContract.Contract.DATE.ordinal())))
                    .setCalcCalories(response.getFloat(MyFoodContract.Contract.CALC_CALORIES.ordinal()))
                    .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(response.getLong(MyFoodContract.Contract.CHANGED.ordinal())));
            caloriesStructList.add(builder.build());
            // Clearing after each add leaves the reused builder empty for the next row, so neither
            // food id nor serving id leaks between rows.
            builder.clear();
        }
        response.close();
        return ProtoPackageUtil.buildPackage(Calories.CaloriesProtocol_v2.newBuilder().addAllCalories(caloriesStructList).build(), ValsaRexLifePreferences.getSession());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        switch (packetProtocol.getId()) {
            case CALORIES_SET_v2: {
                // A CALORIES_SET_v2 reply is not decoded; a bare Object marks success, and any
                // other id gives null data.
                return new ResponseObject(new Object());
            }
        }
        return new ResponseObject(null);
    }
}
