/*
 * Fetches the user's goals, either all of them or only those in a configured time window, and
 * inserts one target row for each goal whose type id is recognised. configurationRangeTime
 * switches the instance into range mode before getRequest builds the packet. parse decodes a
 * GOALS_GET_v3 reply, and the static processResponse maps goal type ids to TargetType values and
 * batch-inserts rows built by getBuilder. responseProcess is the RangeLoading entry point and
 * simply delegates to processResponse.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.support.annotation.NonNull;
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
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGoals implements IRequestObject, Serializable, RangeLoading {
    private static final String TAG = "AllSyncForRange";
    /**
     * Stays false until configurationRangeTime is called, and nothing resets it afterwards. That
     * method therefore has to run before getRequest for the range to be sent.
     */
    private boolean isRange = false;
    private Long startTime = 0L;
    private Long endTime = 0L;

    @Override
    public Packet.PacketProtocol getRequest() {
        // In range mode both bounds are sent and byChanged is false, so goals are selected by
        // their time span rather than by change time.
        if (isRange) {
            Datetime.DateTimeRangeStruct_v1 dateTimeRangeStruct = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setByChanged(false)
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime))
                    .build();
            return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.GOALS_GET_v3, ValsaRexLifePreferences.getSession(), dateTimeRangeStruct.toByteString());
        }
        // Without a configured range the request carries no body.
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.GOALS_GET_v3, ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol response) throws Exception {
        // Only GOALS_GET_v3 is decoded; any other id returns a ResponseObject with null data.
        switch (response.getId()) {
            case GOALS_GET_v3:
                Goals.GoalsProtocol_v1 goals = Goals.GoalsProtocol_v1.parseFrom(response.getBody());
                return new ResponseObject(goals);
        }
        return new ResponseObject(null);
    }

    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse) {
        // Null or error replies report completion with a null message and true. The success path
        // below never calls the callback.
        if (responseObject == null || responseObject.isError()) {
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null, null, true);
            }
            return;
        }
        Goals.GoalsProtocol_v1 goals = (Goals.GoalsProtocol_v1) responseObject.getData();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Log.w(TAG, "GetGoals processResponse: getGoalsList().size()  " + goals.getGoalsList().size());
        for (Goals.GoalStruct_v1 goalStruct : goals.getGoalsList()) {
            ContentProviderOperation.Builder builder;
            // Goal type ids map as 1 STEPS, 2 SLEEP, 3 DISTANCE, 4 WATER and 5 WEIGHT. Any other
            // value, including -1, produces no row, so for a reply with types 1, 7 and 4 only two
            // inserts are queued.
            int i = goalStruct.getGoalsTypeId();
            switch (i) {
                case 1:
                    builder = getBuilder(goalStruct, TargetType.STEPS);
                    ops.add(builder.build());
                    break;
                case 2:
                    builder = getBuilder(goalStruct, TargetType.SLEEP);
                    ops.add(builder.build());
                    break;
                case 3:
                    builder = getBuilder(goalStruct, TargetType.DISTANCE);
                    ops.add(builder.build());
                    break;
                case 4:
                    builder = getBuilder(goalStruct, TargetType.WATER);
                    ops.add(builder.build());
                    break;
                case 5:
                    builder = getBuilder(goalStruct, TargetType.WEIGHT);
                    ops.add(builder.build());
                    break;
                case -1:
                default:
                    break;
            }

        }
        // All target inserts are applied together in one batch on the app's provider authority.
        try {
            ValsaRexLifeApplication.getContext().getContentResolver()
                    .applyBatch("com.talsanor.onetracklife", ops);
        } catch (Exception e) {
        }
    }

    @Override
    public void configurationRangeTime(Long startTime, Long endTime) {
        isRange = true;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void responseProcess(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse) throws RemoteException, OperationApplicationException {
        processResponse(responseObject, progressOfProcessingResponse);
    }

    @NonNull
    private static ContentProviderOperation.Builder getBuilder(Goals.GoalStruct_v1 goalStruct, TargetType targetType) {
        ContentProviderOperation.Builder builder;
        // The stored start time is the goal range's from datetime converted to milliseconds, then
        // passed through roundTimeStamp with 10. The goal value, the type name and the changed
        // time in milliseconds fill the remaining columns.
        long fromDatetimeValue = ValsaRexLifeUtils.parseDateTimeStructInMs(goalStruct.getRange().getFromDatetime());
        builder = ContentProviderOperation.newInsert(TargetContract.getContentURI());
        builder.withValue(TargetContract.Contract.DATA.name(), goalStruct.getGoal());
        builder.withValue(TargetContract.Contract.TIMESTUMP_START.name(), ValsaRexLifeUtils.roundTimeStamp(fromDatetimeValue, 10));
        builder.withValue(TargetContract.Contract.TYPE.name(), targetType.name());
        builder.withValue(TargetContract.Contract.CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(goalStruct.getChanged()));
        return builder;
    }
}
