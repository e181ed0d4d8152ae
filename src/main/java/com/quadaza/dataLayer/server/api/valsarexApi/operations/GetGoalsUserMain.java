/*
 * Fetches the user's main calorie goals from the server, optionally limited to a time range, and
 * inserts each one as a row through the target content provider. For the range to be sent,
 * configurationRangeTime must be called before getRequest; otherwise the request has no body.
 * parse decodes a USER_MAIN_GOALS_GET_v2 reply into a UserMainGoalProtocol_v1. responseProcess
 * hands it to the static processResponse, which maps each goal into a GoalsCaloriesDataVisual,
 * serializes that to JSON, and applies all the inserts in one batch.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Goals;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.presentationLayer.goals.GoalsCaloriesModelJson;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGoalsUserMain implements IRequestObject, Serializable, RangeLoading {

    private static final String TAG = "DemoFragment";

    /**
     * Only configurationRangeTime sets this flag, and nothing here clears it, so an instance stays
     * in ranged mode once configured.
     */
    private boolean isRange = false;

    /**
     * Read only when isRange is set; converted with buildDateTimeStruct into the range body.
     */
    private Long startTime = 0L;
    private Long endTime = 0L;

    /**
     * Switches this instance to ranged mode and records the bounds that getRequest will send.
     */
    @Override
    public void configurationRangeTime (Long startTime, Long endTime) {
        isRange = true;

        this.startTime = startTime;
        this.endTime = endTime;

    }

    public static void processResponse(ResponseObject object, ProgressOfProcessingResponse response) throws RemoteException, OperationApplicationException {

        if (object == null || object.isError()) {
            return;
        }


        // The data is the message that parse decoded for USER_MAIN_GOALS_GET_v2.
        Goals.UserMainGoalProtocol_v1 goals = (Goals.UserMainGoalProtocol_v1) object.getData();


        // The inserts are collected here and applied together in a single applyBatch call.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();


        Log.w(TAG, "GetGoalsUserMain processResponse: data.getGoalsLiчst()  size" + goals.getGoalsList().size());

        for (Goals.UserMainGoalStruct_v1 items : goals.getGoalsList()) {


            // Each goal struct becomes its own insert against the target content URI.
            ContentProviderOperation.Builder batchOperation = ContentProviderOperation.newInsert(TargetContract.getContentURI());

            GoalsCaloriesDataVisual visualData = new GoalsCaloriesDataVisual();


            // Goal codes 1, 2 and 3 map to visual types 0, 1 and 2. Any other code matches no
            // case, so no setter is called, yet the row is still inserted.
            switch (items.getGoal()) {

                case 1:
                    visualData.setGoalsCaloriesType(0);
                    break;

                case 2:
                    visualData.setGoalsCaloriesType(1);
                    // Example: a server value of -45 becomes -30, -5 becomes -10, and -20 is kept.
                    int loseCaloriesValue = items.getPercentGoal();
                    // Clamp the lose percentage to [-30, -10]
                    if (loseCaloriesValue < -30) {
                        loseCaloriesValue = -30;
                    }
                    if (loseCaloriesValue > -10) {
                        loseCaloriesValue = -10;
                    }


                    visualData.setGoalsCaloriesCaloriesLoseValue(loseCaloriesValue);

                    break;

                case 3:
                    // Example: a server value of 50 becomes 30, 0 becomes 10, and 20 is kept.
                    int gainCaloriesValue = items.getPercentGoal();
                    visualData.setGoalsCaloriesType(2);

                    // Clamp the gain percentage to [10, 30]
                    if (gainCaloriesValue > 30) {
                        gainCaloriesValue = 30;
                    }
                    if (gainCaloriesValue < 10) {
                        gainCaloriesValue = 10;
                    }


                    visualData.setGoalsCaloriesCaloriesGainValue(gainCaloriesValue);
                    break;

            }

            // DATA holds the JSON of the visual data. TIMESTUMP_START holds the goal's from-date
            // in ms, TYPE is always PROGRESS_CALORIES, and CHANGED is the server change time in
            // ms.
            batchOperation.withValue(TargetContract.Contract.DATA.name(), GoalsCaloriesModelJson.mapJsonFromVisualData(visualData));
            batchOperation.withValue(TargetContract.Contract.TIMESTUMP_START.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(items.getFromDate()));
            batchOperation.withValue(TargetContract.Contract.TYPE.name(), TargetType.PROGRESS_CALORIES.name());
            batchOperation.withValue(TargetContract.Contract.CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(items.getChanged()));


            operations.add(batchOperation.build());

        }

        // The batch is skipped when the list is empty. applyBatch reaches only the provider
        // registered under this authority, and a RemoteException or OperationApplicationException
        // propagates to the caller.
        if (goals.getGoalsList().size() > 0) {

            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        }


    }



    @Override
    public Packet.PacketProtocol getRequest() {

        // In ranged mode the body is a DateTimeRangeStruct_v1 with from and to bounds and
        // byChanged set to false; otherwise the body is null.
        if (isRange) {

            Datetime.DateTimeRangeStruct_v1 protoRange = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setByChanged(false)
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime))
                    .build();

            return ProtoPackageUtil.buildPackage(
                    Packet.PacketProtocol.EnumID.USER_MAIN_GOALS_GET_v2,
                    ValsaRexLifePreferences.getSession(),
                    protoRange.toByteString());


        } else {

            return ProtoPackageUtil.buildPackage(
                    Packet.PacketProtocol.EnumID.USER_MAIN_GOALS_GET_v2,
                    ValsaRexLifePreferences.getSession(),
                    null);
        }
    }





    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        switch (packet.getId()) {

            case USER_MAIN_GOALS_GET_v2:
                // The body is not checked for emptiness. Protobuf parses empty bytes into a
                // default message with an empty goal list, so processResponse then inserts
                // nothing.
                Goals.UserMainGoalProtocol_v1 goals = Goals.UserMainGoalProtocol_v1.parseFrom(packet.getBody());
                return new ResponseObject(goals);

            default:
                return new ResponseObject(null);
        }
    }

    /**
     * Instance entry point for handling the response; it forwards to the static processResponse.
     */
    @Override
    public void responseProcess(ResponseObject object, ProgressOfProcessingResponse response) throws RemoteException, OperationApplicationException {
        processResponse(object, response);
    }
}
