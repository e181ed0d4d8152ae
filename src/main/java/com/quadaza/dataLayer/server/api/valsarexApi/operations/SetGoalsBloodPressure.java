/*
 * Builds a blood-pressure goal packet only when at least one current systolic or diastolic goal
 * changed after the last server sync. getRequest loads the current blood-pressure goal rows and
 * maps them to GoalModel objects via GoalsSqlDbImpl. It copies diastolic to the lower level and
 * systolic to the upper level, then stamps the message with the newest change time found. parse
 * recognises the server's BLOOD_PRESSURE_GOALS_SET_v1 acknowledgement.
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
import com.quadaza.dataLayer.storage.usage.goals.GoalsSqlDbImpl;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;

import java.io.Serializable;
import java.util.List;

/**
 * Sends blood pressure goals to the server if they changed after the last sync
 */

public class SetGoalsBloodPressure implements IRequestObject, Serializable {
    private static final String TAG = "GoalsFrg";

    public SetGoalsBloodPressure() {

    }

    @Override
    public Packet.PacketProtocol getRequest(){
        Packet.PacketProtocol message = null;
        Cursor cursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        TargetContract.getCurrentBloodPressure()));

        // A null or empty cursor means nothing is sent and null is returned.
        if(cursor != null  && cursor.getCount() != 0) {
            Log.d(TAG, "getRequest:  cursor.getCount()" +cursor.getCount());
            List<GoalModel>  goalList = GoalsSqlDbImpl.mapCursorToGoalsList(cursor);
            // Both values are accumulated across all goals before deciding whether anything is
            // sent.
            Boolean isNewChange=false;
            Long endTimeChanged=0l;
            Goals.BloodPressureGoalsProtocol_v1.Builder bloodPressureGoalsProtocol = Goals.BloodPressureGoalsProtocol_v1.newBuilder();
            for (GoalModel goalModel:goalList){
                // Only goals changed strictly after the last sync time count; equal times do not.
                // For example, with a last sync of 1000 and goals changed at 900 and 1500,
                // isNewChange becomes true and endTimeChanged ends at 1500.
                if (goalModel.getTimeChanged()>ValsaRexLifePreferences.getLastSyncServer()){
                   isNewChange=true;
                    if (goalModel.getTimeChanged()>endTimeChanged){
                        endTimeChanged=goalModel.getTimeChanged();
                    }
                }
                // If several rows share a type, the last one in list order sets the level. Goals
                // of any other type affect only the change check.
                if (goalModel.getType()==GoalTypes.PRESSURE_DIASTOLIC){
                    bloodPressureGoalsProtocol.setLowerLevel(goalModel.getTargetData());
                    Log.d(TAG, "getRequest: PRESSURE_DIASTOLIC");
                }
                if (goalModel.getType()==GoalTypes.PRESSURE_SYSTOLIC){
                    bloodPressureGoalsProtocol.setUpperLevel(goalModel.getTargetData());
                    Log.d(TAG, "getRequest: PRESSURE_SYSTOLIC");
                }

            }
           // When no goal is newer than the last sync, null is returned and the levels gathered
           // above are dropped.
           if (!isNewChange){
                return null;
            }
            Log.d(TAG, "getRequest: isNewChange"+isNewChange);
            Log.d(TAG, "getRequest: endTimeChanged"+endTimeChanged);
            // The change time sent is the newest goal change among those after the last sync, not
            // the current time.
            bloodPressureGoalsProtocol.setChanged(ValsaRexLifeUtils.buildDateTimeStruct(endTimeChanged));
            Log.d(TAG, "getRequest: getChanged"+bloodPressureGoalsProtocol.getChanged());
            Log.d(TAG, "getRequest: getLowerLevel"+bloodPressureGoalsProtocol.getLowerLevel());
            Log.d(TAG, "getRequest: getUpperLevel"+bloodPressureGoalsProtocol.getUpperLevel());

            message = ProtoPackageUtil.buildPackage(
                    bloodPressureGoalsProtocol.build(),
                    ValsaRexLifePreferences.getSession());
        } else if (cursor != null) {
            cursor.close();
        }
        return message;
    }


    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        // Only BLOOD_PRESSURE_GOALS_SET_v1 yields a non-null payload; other ids give a null
        // payload.
        switch (packet.getId()) {
            case BLOOD_PRESSURE_GOALS_SET_v1: {
                Log.d(TAG, "parse: ResponseObject BLOOD_PRESSURE_GOALS_SET_v1");
                return new ResponseObject(new Object());
            }
        }

        return new ResponseObject(null);
    }

}
