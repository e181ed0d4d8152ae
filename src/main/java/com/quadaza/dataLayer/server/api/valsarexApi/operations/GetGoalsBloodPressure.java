/*
 * Fetches the user's blood-pressure goal from the server and stores it locally as two goal
 * records, unless the locally stored goal was changed more recently. getRequest builds a body-less
 * BLOOD_PRESSURE_GOALS_GET_v1 packet carrying the current session. parse turns the reply into a
 * ResponseObject that holds the decoded BloodPressureGoalsProtocol_v1, or null data.
 * processResponse compares the server's change time with the newest change time among the stored
 * current blood-pressure rows, then writes the lower level as the diastolic goal and the upper
 * level as the systolic goal.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Goals;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.goals.GoalsSqlDbImpl;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;

import java.io.Serializable;
import java.util.List;

public class GetGoalsBloodPressure implements IRequestObject, Serializable {

    private static final String TAG = "GoalsFrg";



    public static void processResponse(ResponseObject object, ProgressOfProcessingResponse response) {

        Log.d(TAG, "processResponse: GetGoalsBloodPressure");

        // An absent or error response leaves the local goals untouched.
        if (object == null || object.isError()) {
            return;
        }



        // The data is whatever parse stored; an empty body or a foreign packet id gives null data,
        // which the check below turns into an early return.
        Goals.BloodPressureGoalsProtocol_v1 bloodPressureGoal = (Goals.BloodPressureGoalsProtocol_v1) object.getData();
        if (bloodPressureGoal == null) {
            return;
        }




        // Loads the currently stored blood-pressure goal rows so the newer-wins check below has
        // something to compare against.
        Cursor cursorCheckDbTimeChange = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                TargetContract.getCurrentBloodPressure())
        );




           Log.d(TAG, "processResponse: cursor.getCount() " + (cursorCheckDbTimeChange == null ? 0 : cursorCheckDbTimeChange.getCount()));

            // With no cursor or no rows there is nothing local to compare, so the server values
            // are written unconditionally.
            if ( (cursorCheckDbTimeChange != null ) && ( cursorCheckDbTimeChange.getCount() != 0)) {
                List<GoalModel> goalsModelsDb = GoalsSqlDbImpl.mapCursorToGoalsList(cursorCheckDbTimeChange);

                // Takes the maximum getTimeChanged over all rows, starting from 0. Example: rows
                // changed at 1000 and 3000 give 3000; a server change time of 2000 then returns
                // early.
                long timeChangeDB = 0;
                for (GoalModel goalModel : goalsModelsDb) {

                    if (goalModel.getTimeChanged() > timeChangeDB) {
                        timeChangeDB = goalModel.getTimeChanged();

                    }
                }


                // The comparison below is a strict less-than, so when the server time equals the
                // newest local time the server values are still written.
                Log.d(TAG, "processResponse:ValsaRexLifeUtils.parseDateTimeStructInMs(data.getChanged()) " + ValsaRexLifeUtils.parseDateTimeStructInMs(bloodPressureGoal.getChanged()));

                Log.d(TAG, "processResponse: timeChandeDB" + timeChangeDB);
                // Local goal is newer than the server one
                if ((ValsaRexLifeUtils.parseDateTimeStructInMs(bloodPressureGoal.getChanged())) < timeChangeDB) {
                    Log.d(TAG, "processResponse: Данные в DB новее данных на сервере");
                    return;
                }
            }



            // Both goals are stored with the server's change time, so a later run compares against
            // the server's timestamp rather than the local write time.
            GoalModel diastolicLower = new GoalModel(bloodPressureGoal.getLowerLevel(), GoalTypes.PRESSURE_DIASTOLIC, 0);
            GoalModel systolicUpper = new GoalModel(bloodPressureGoal.getUpperLevel(), GoalTypes.PRESSURE_SYSTOLIC, 0);


            Data.goals().setGoal(diastolicLower, ValsaRexLifeUtils.parseDateTimeStructInMs(bloodPressureGoal.getChanged()));
            Data.goals().setGoal(systolicUpper, ValsaRexLifeUtils.parseDateTimeStructInMs(bloodPressureGoal.getChanged()));

            Log.d(TAG, "processResponse: OK");




    }





    @Override
    public Packet.PacketProtocol getRequest() {

        // The get request carries only its id and the session, with a null body.
        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.BLOOD_PRESSURE_GOALS_GET_v1,
                ValsaRexLifePreferences.getSession(),
                null);
    }






    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {


        Log.d(TAG, "parse: GetGoalsBloodPressure");
        switch (packet.getId()) {
            case BLOOD_PRESSURE_GOALS_GET_v1:
                Log.d(TAG, "parse: BLOOD_PRESSURE_GOALS_GET_v1");

                // An empty body yields null data, which processResponse treats as nothing to
                // store.
                if (packet.getBody().size() == 0) {
                    return new ResponseObject(null);
                }


                // parseFrom throws on a malformed body, and that exception propagates out of
                // parse.
                Goals.BloodPressureGoalsProtocol_v1 responseBloodPressureGoals = Goals.BloodPressureGoalsProtocol_v1.parseFrom(packet.getBody());
                return new ResponseObject(responseBloodPressureGoals);
            default:
                return new ResponseObject(null);
        }
    }
}
