/*
 * Downloads heart-rate training sessions and inserts them into the pulse training table through
 * the content provider. getRequest asks for USER_TRAINING_GET_v1 over the range from the stored
 * last server sync to now. parse puts the reply's list of UserTrainingStruct_v1 into a
 * ResponseObject, and processResponse maps each entry to one insert and applies them all as a
 * single batch. The work sits between AllSyncProcess.registerNewTask and
 * unregisterTaskAndCheckMonitor, so it counts as running until the batch has been attempted.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingType;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseTrainContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserTrainingHRM implements IRequestObject, Serializable {

    private static final String TAG = "GetUserTrainingHRM";

    /**
     * Maps the protocol training type one to one onto the local enum; any value without a matching
     * case falls back to IN_GYM_TYPE.
     */
    public static PulseTrainingType mapperTypeTrain(Metrics.UserTrainingStruct_v1.EnumType value) {
        switch (value) {
            case IN_GYM_TYPE:
                return PulseTrainingType.IN_GYM_TYPE;
            case POWER_TRAINING:
                return PulseTrainingType.POWER_TRAINING;
            case WALKING_TYPE:
                return PulseTrainingType.WALKING_TYPE;
            case SPORT_GAMES_TYPE:
                return PulseTrainingType.SPORT_GAMES_TYPE;
            case RUNNING_TYPE:
                return PulseTrainingType.RUNNING_TYPE;
            default:
                return PulseTrainingType.IN_GYM_TYPE;
        }
    }

    public static void processResponse(ResponseObject protocol, ProgressOfProcessingResponse progressOfProcessingResponse) {

        Log.d(TAG, "processResponse: ");

        // Goes on only when data is present and is not an EmptyPackage. Otherwise the optional
        // callback gets onProgress(null, null, true) and no task is registered.
        if (protocol != null && protocol.getData() != null && !protocol.getData().getClass().equals(EmptyPackage.class)) {
            // The task is registered before any work and unregistered after the batch; the catch
            // blocks below keep a provider failure from skipping the unregister.
            AllSyncProcess.registerNewTask();

            // The cast matches parse, which wraps getUserTrainingsList rather than the whole
            // protocol.
            List<Metrics.UserTrainingStruct_v1> allUserTrainingList = (List<Metrics.UserTrainingStruct_v1>) protocol.getData();
            Log.d(TAG, "processResponse: allMetricsList.size() " + allUserTrainingList.size());
            ArrayList<ContentProviderOperation> updatePulseTrainOperation = new ArrayList<>();

            ContentProviderOperation.Builder builder;

            for (Metrics.UserTrainingStruct_v1 userTraining : allUserTrainingList) {
                builder = ContentProviderOperation.newInsert(
                        PulseTrainContract.getContentURI()
                );

                // The type is stored as the local enum's name string.
                builder.withValue(
                        PulseTrainContract.Contract.TYPE_TRAINING.name(),
                        mapperTypeTrain(userTraining.getType()).name()
                );

                // The duration is stop minus start, both taken as the long from
                // parseDateTimeStructInMs; e.g. start 1,000,000 and stop 3,700,000 give 2,700,000.
                builder.withValue(
                        PulseTrainContract.Contract.INTERVAL.name(),
                        ValsaRexLifeUtils.parseDateTimeStructInMs(userTraining.getStopDatetime())
                                - ValsaRexLifeUtils.parseDateTimeStructInMs(userTraining.getStartDatetime())
                );

                builder.withValue(
                        PulseTrainContract.Contract.MAX_PULSE.name(),
                        userTraining.getPulseMax()
                );
                builder.withValue(
                        PulseTrainContract.Contract.MIN_PULSE.name(),
                        userTraining.getPulseMin()
                );
                builder.withValue(
                        PulseTrainContract.Contract.AVG_PULSE.name(),
                        userTraining.getPulseAvg()
                );
                // The six zone times arrive as int seconds and are widened through
                // mapperSecInMilSec before storage.
                builder.withValue(
                        PulseTrainContract.Contract.REST_TIME.name(),
                        mapperSecInMilSec(userTraining.getRestTime())
                );
                builder.withValue(
                        PulseTrainContract.Contract.MEDIUM_TIME.name(),
                        mapperSecInMilSec(userTraining.getMediumTime())
                );
                builder.withValue(
                        PulseTrainContract.Contract.FAT_BURNING_TIME.name(),
                        mapperSecInMilSec(userTraining.getFatBurningTime())
                );
                builder.withValue(
                        PulseTrainContract.Contract.AEROBIC_TIME.name(),
                        mapperSecInMilSec(userTraining.getAerobicTime())
                );
                builder.withValue(
                        PulseTrainContract.Contract.ANAEROBIC_TIME.name(),
                        mapperSecInMilSec(userTraining.getAnaerobicTime())
                );
                builder.withValue(
                        PulseTrainContract.Contract.MAX_TIME.name(),
                        mapperSecInMilSec(userTraining.getMaximalTime())
                );
                // The start time fills both TIME_ID and DATETIME, so two sessions starting at the
                // same instant get the same TIME_ID.
                builder.withValue(
                        PulseTrainContract.Contract.TIME_ID.name(),
                        ValsaRexLifeUtils.parseDateTimeStructInMs(userTraining.getStartDatetime())
                );
                builder.withValue(
                        PulseTrainContract.Contract.DATETIME.name(),
                        ValsaRexLifeUtils.parseDateTimeStructInMs(userTraining.getStartDatetime())
                );
                // CHANGED holds the server change time as the long from parseDateTimeStructInMs.
                builder.withValue(
                        PulseTrainContract.Contract.CHANGED.name(),
                        ValsaRexLifeUtils.parseDateTimeStructInMs(userTraining.getChanged())
                );
                // The active state is stored as 1 or 0 rather than as a boolean.
                builder.withValue(PulseTrainContract.Contract.IS_ACTIVE.name(), userTraining.getIsActive() ? 1 : 0);

                updatePulseTrainOperation.add(builder.build());
            }
            // Every training goes into one batch. A RemoteException or
            // OperationApplicationException is only printed, and the method carries on to
            // unregister the task.
            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch(
                        "com.talsanor.onetracklife",
                        updatePulseTrainOperation
                );
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
            AllSyncProcess.unregisterTaskAndCheckMonitor();
        } else {
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(
                        null,
                        null,
                        true);
            }
        }

    }

    /**
     * Multiplies in int and widens afterwards, so results are exact only up to 2,147,483 seconds;
     * e.g. 90 becomes 90,000.
     */
    public static long mapperSecInMilSec(int time) {
        return time * 1000;
    }


    @Override
    public Packet.PacketProtocol getRequest() {
        Log.d(TAG, "getRequest: ");
        // Unlike the strength workout request, no by-changed flag is set; the range simply runs
        // from the last sync to now.
        Datetime.DateTimeRangeStruct_v1 range = Datetime.DateTimeRangeStruct_v1.newBuilder()
                .setFromDatetime(
                        ValsaRexLifeUtils.buildDateTimeStruct(
                                ValsaRexLifePreferences.getLastSyncServer()
                        )
                )
                .setToDatetime(
                        ValsaRexLifeUtils.buildDateTimeStruct(
                                System.currentTimeMillis()
                        )
                ).build();

        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.USER_TRAINING_GET_v1,
                ValsaRexLifePreferences.getSession(),
                range.toByteString()
        );
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol pp) throws Exception {
        Log.d(TAG, "parse: ");
        ResponseObject item_response = null;
        // Other packet ids give a ResponseObject holding null, and a malformed body makes
        // parseFrom throw to the caller.
        switch (pp.getId()) {
            case USER_TRAINING_GET_v1:
                Metrics.UserTrainingProtocol_v1 protocol = Metrics.UserTrainingProtocol_v1.parseFrom(
                        pp.getBody()
                );
                item_response = new ResponseObject(protocol.getUserTrainingsList());
                break;
            default:
                item_response = new ResponseObject(null);
                break;
        }

        return item_response;
    }
}
