/*
 * Builds the upload packet for all locally stored goals and recognises the server's
 * acknowledgement. getRequest reads every goal row from the target provider query and converts the
 * local TargetType into the server's goal type id through mapTargetTypeLocalForServerType. Rows
 * whose type maps to 0 are skipped; each kept row becomes a GoalStruct_v1 with value, date range
 * and change time. The goals are packed into one GoalsProtocol_v1 together with the stored
 * session.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;
import android.util.Log;

import com.example.onetraktcp.api.Datetime;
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
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends goals to the server
 */

public class SetGoals implements IRequestObject, Serializable {

    public SetGoals() {

    }

    @Override
    public Packet.PacketProtocol getRequest(){
        Packet.PacketProtocol message = null;
        Cursor cursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                TargetContract.getProviderRequestObject()));
        if(cursor != null
                && cursor.getCount() != 0) {
            Goals.GoalStruct_v1.Builder goals = Goals.GoalStruct_v1.newBuilder();
            List<Goals.GoalStruct_v1> goalsList = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // Columns are read by the Contract enum's ordinal, so the query must return them
                // in that enum's order. The TYPE text is resolved with TargetType.valueOf, and its
                // ordinal is what the mapping uses; an unknown name makes valueOf throw.
                int type = mapTargetTypeLocalForServerType(
                        TargetType.valueOf(cursor.getString(
                                TargetContract.Contract.TYPE.ordinal())
                        ).ordinal());
                if(type != 0){
                    Log.d("Mylog", type + "==type!");
                    // One builder is reused for every row: each field is set, the struct is built
                    // into the list, then the builder is cleared for the next row.
                    goals.setGoal(
                            cursor.getInt(TargetContract.Contract.DATA.ordinal()))
                            .setGoalsTypeId(type)
                            .setRange(Datetime.DateTimeRangeStruct_v1.newBuilder()
                                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(cursor.getLong(
                                            TargetContract.Contract.TIMESTUMP_START.ordinal()
                                    )))
                                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(cursor.getLong(
                                            TargetContract.Contract.TIMESTUMP_FINISH.ordinal()
                                    ))))
                            .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(cursor.getLong(
                                    TargetContract.Contract.CHANGED.ordinal()
                            )));
                    goalsList.add(goals.build());
                    goals.clear();
                }
            }
            cursor.close();
            // When every row maps to 0 the list is empty, yet a packet with no goals is still
            // built and returned.
            message = ProtoPackageUtil.buildPackage(
                    Goals.GoalsProtocol_v1
                            .newBuilder()
                            .addAllGoals(goalsList)
                            .build(),
                    ValsaRexLifePreferences.getSession());
        }
        return message;
    }


    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        // A GOALS_SET reply yields a non-null payload; any other packet id gives a null payload.
        switch (packet.getId()) {
            case GOALS_SET:
                return new ResponseObject(new Object());
        }

        return new ResponseObject(null);
    }

    // 0 means the type is not sent to the server
    private int mapTargetTypeLocalForServerType(int localType){
        // TargetType ordinals 0 to 4 map to server ids 1 to 5, so ordinal 2 gives 3. Ordinals 5
        // and 6, and any other value, give 0. Reordering TargetType therefore changes which server
        // id each local goal is sent as.
        switch (localType){
            case 0 : return 1;
            case 1 : return 2;
            case 2 : return 3;
            case 3 : return 4;
            case 4 : return 5;
            case 5 : return 0;
            case 6 : return 0;
        }
        return 0;
    }
}
