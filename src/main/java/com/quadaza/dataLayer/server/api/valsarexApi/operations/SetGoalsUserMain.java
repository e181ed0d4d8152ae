/*
 * Builds a packet of the user's main calorie goals and recognises the server's acknowledgement.
 * getRequest reads the rows returned by TargetContract.getLastNoChangeProgressCalories and decodes
 * each row's DATA JSON into GoalsCaloriesDataVisual. It maps the calorie-goal type and percentage
 * onto a UserMainGoalStruct_v1 together with start and change times. All structs go into one
 * UserMainGoalProtocol_v1, packed with the stored session.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;
import android.util.Log;

import com.example.onetraktcp.api.Goals;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.presentationLayer.goals.GoalsCaloriesModelJson;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the user's main calories goals to the server
 */

public class SetGoalsUserMain implements IRequestObject, Serializable {
    private static final String TAG = "GoalsFrg";

    public SetGoalsUserMain() {

    }

    @Override
    public Packet.PacketProtocol getRequest(){
        Packet.PacketProtocol message = null;
        Cursor cursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                TargetContract.getLastNoChangeProgressCalories()));

        if(cursor != null
                && cursor.getCount() != 0) {
            Log.d(TAG, "getRequest: ");
            List<Goals.UserMainGoalStruct_v1> goalsList = new ArrayList<>();
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // throws if a column is absent instead of returning -1.
            int dataCaloriesIndex = cursor.getColumnIndexOrThrow(TargetContract.Contract.DATA.name());
            int timestumpStartIndex = cursor.getColumnIndexOrThrow(TargetContract.Contract.TIMESTUMP_START.name());
            int changedIndex = cursor.getColumnIndexOrThrow(TargetContract.Contract.CHANGED.name());
            Goals.UserMainGoalStruct_v1.Builder userMainGoalStruct_v1 = Goals.UserMainGoalStruct_v1.newBuilder();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // DATA holds JSON text here, not a number, and is decoded by
                // GoalsCaloriesModelJson.
                String data=cursor.getString(dataCaloriesIndex);
                long timestumpStart=cursor.getLong(timestumpStartIndex);
                long changed=cursor.getLong(changedIndex);
                GoalsCaloriesDataVisual caloriesData=GoalsCaloriesModelJson.mapVisualDataFromJson(data);
                // Change and start times are set on every row, whatever the calorie type.
                userMainGoalStruct_v1.setChanged(ValsaRexLifeUtils.buildDateTimeStruct(changed));
                userMainGoalStruct_v1.setFromDate(ValsaRexLifeUtils.buildDateTimeStruct(timestumpStart));
                // 1 - lose, 2 - gain
                switch (caloriesData.getGoalsCaloriesType()){
                    // Calorie type 0 sends goal 1 with percent 0, type 1 sends goal 2 with the
                    // lose value, and type 2 sends goal 3 with the gain value. For example, type 1
                    // with a lose value of 10 sends goal 2 and percent 10. Any other type leaves
                    // goal and percent unset.
                    case 0:
                        userMainGoalStruct_v1.setGoal(1);
                        userMainGoalStruct_v1.setPercentGoal(0);
                        break;
                    case 1:
                        userMainGoalStruct_v1.setGoal(2);
                        userMainGoalStruct_v1.setPercentGoal(caloriesData.getGoalsCaloriesCaloriesLoseValue());
                        break;
                    case 2:
                        userMainGoalStruct_v1.setGoal(3);
                        userMainGoalStruct_v1.setPercentGoal(caloriesData.getGoalsCaloriesCaloriesGainValue());
                        break;
                }
                goalsList.add(userMainGoalStruct_v1.build());
                // Clearing the builder keeps a previous row's goal and percent from carrying into
                // a row whose type matched no case.
                userMainGoalStruct_v1.clear();
                Log.d(TAG, "getGoalProgressCalories: data="+data);
                Log.d(TAG, "getGoalProgressCalories: timestumpStart="+timestumpStart);
                Log.d(TAG, "getGoalProgressCalories: changed="+changed);

            }
            cursor.close();
            message = ProtoPackageUtil.buildPackage(
                    Goals.UserMainGoalProtocol_v1.newBuilder().addAllGoals(goalsList).build(),
                    ValsaRexLifePreferences.getSession());
        }
        else{
            // A null or empty cursor only logs and returns null; no packet is built.
            Log.d(TAG, "getRequest:cursor.getCount() == 0 ");
        }
        return message;
    }


    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        // USER_MAIN_GOALS_SET_v1 yields a non-null payload; other ids give a null payload.
        switch (packet.getId()) {
            case USER_MAIN_GOALS_SET_v1: {
                Log.d(TAG, "parse: ResponseObject USER_MAIN_GOALS_SET_v1");
                return new ResponseObject(new Object());
            }
        }

        return new ResponseObject(null);
    }

}
