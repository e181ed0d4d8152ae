/*
 * Collects heart-rate trainings recorded after the last sync and sends them to the server as one
 * UserTrainingProtocol_v1. getRequest queries the pulse-training content provider through a Loader
 * and reads each cursor row by column index. It converts times to date-time structs and zone
 * durations from milliseconds to seconds. It maps the stored training type to the protocol enum
 * and closes the cursor on both paths. parse treats only the training reply id as success.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;
import android.util.Log;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingType;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseTrainContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetUserTrainingHRM implements IRequestObject, Serializable {
    private static final String TAG = "SetUserTrainingHRM";

    @Override
    public Packet.PacketProtocol getRequest() {
        // The query comes from PulseTrainContract.getDateAfterSync and is run synchronously
        // through ManagerLoader.
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(),
                PulseTrainContract.getDateAfterSync());
        Cursor response = ManagerLoader.submitProviderRequest(loader);

        Log.d(TAG, "getRequest: ");

        // A null or empty cursor gives a null packet, so nothing is sent. A non-null cursor is
        // still closed in the else branch.
        if (response != null && response.getCount() != 0) {
            Log.d(TAG, "getRequest: cursor.getCount()  " + response.getCount());

            List<Metrics.UserTrainingStruct_v1> trainingStructsList = new ArrayList<>();

            for (int i = 0; i < response.getCount(); i++) {
                response.moveToPosition(i);
                Metrics.UserTrainingStruct_v1.Builder trainingStruct = Metrics.UserTrainingStruct_v1.newBuilder();

                // Columns are read by the ordinal of PulseTrainContract.Contract, so the enum
                // order must match the query's column order. The type column holds an enum name,
                // and PulseTrainingType.valueOf throws IllegalArgumentException for any name it
                // does not know.
                trainingStruct.setType(mapperTypeTrain(
                        PulseTrainingType.valueOf(response.getString(PulseTrainContract.Contract.TYPE_TRAINING.ordinal()))))
                .setStartDatetime(ValsaRexLifeUtils.buildDateTimeStruct(response.getLong(PulseTrainContract.Contract.TIME_ID.ordinal())))
                .setStopDatetime(ValsaRexLifeUtils.buildDateTimeStruct(response.getLong(PulseTrainContract.Contract.TIME_ID.ordinal())
                + response.getLong(PulseTrainContract.Contract.INTERVAL.ordinal())))
                .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(response.getLong(PulseTrainContract.Contract.CHANGED.ordinal())))
                .setPulseMax(response.getInt(PulseTrainContract.Contract.MAX_PULSE.ordinal()))
                .setPulseAvg(response.getInt(PulseTrainContract.Contract.AVG_PULSE.ordinal()))
                .setPulseMin(response.getInt(PulseTrainContract.Contract.MIN_PULSE.ordinal()))
                .setRestTime(mapperMillSecInSec(response.getLong(PulseTrainContract.Contract.REST_TIME.ordinal())))
                .setMediumTime(mapperMillSecInSec(response.getLong(PulseTrainContract.Contract.MEDIUM_TIME.ordinal())))
                .setFatBurningTime(mapperMillSecInSec(response.getLong(PulseTrainContract.Contract.FAT_BURNING_TIME.ordinal())))
                .setAerobicTime(mapperMillSecInSec(response.getLong(PulseTrainContract.Contract.AEROBIC_TIME.ordinal())))
                .setAnaerobicTime(mapperMillSecInSec(response.getLong(PulseTrainContract.Contract.ANAEROBIC_TIME.ordinal())))
                .setMaximalTime(mapperMillSecInSec(response.getLong(PulseTrainContract.Contract.MAX_TIME.ordinal())))
                .setIsActive(response.getInt(PulseTrainContract.Contract.IS_ACTIVE.ordinal()) == 1);

                trainingStructsList.add(trainingStruct.build());
                // build() has already produced an immutable message, so clearing the builder does
                // not change the struct just added.
                trainingStruct.clear();
            }
            response.close();

            Metrics.UserTrainingProtocol_v1.Builder protocolBuilder = Metrics.UserTrainingProtocol_v1.newBuilder();
            protocolBuilder.addAllUserTrainings(trainingStructsList);

            return ProtoPackageUtil.buildPackage(protocolBuilder.build(), ValsaRexLifePreferences.getSession());
        } else {
            if (response != null) {
                response.close();
            }
            Log.d(TAG, "getRequest: cursor == null || cursor.getCount() == 0");
            return null;
        }
    }

    /**
     * Integer division truncates, so 1999 ms becomes 1 s. A null argument throws
     * NullPointerException on unboxing.
     */
    public int mapperMillSecInSec(Long milliSecond) {
        return (int) (milliSecond / 1000);
    }

    /**
     * Each local training type maps to the protocol constant of the same name. Any other value is
     * sent as IN_GYM_TYPE.
     */
    public Metrics.UserTrainingStruct_v1.EnumType mapperTypeTrain(PulseTrainingType pulseTrainingType) {
        switch (pulseTrainingType) {
            case IN_GYM_TYPE:
                return Metrics.UserTrainingStruct_v1.EnumType.IN_GYM_TYPE;
            case POWER_TRAINING:
                return Metrics.UserTrainingStruct_v1.EnumType.POWER_TRAINING;
            case WALKING_TYPE:
                return Metrics.UserTrainingStruct_v1.EnumType.WALKING_TYPE;
            case SPORT_GAMES_TYPE:
                return Metrics.UserTrainingStruct_v1.EnumType.SPORT_GAMES_TYPE;
            case RUNNING_TYPE:
                return Metrics.UserTrainingStruct_v1.EnumType.RUNNING_TYPE;
            default:
                return Metrics.UserTrainingStruct_v1.EnumType.IN_GYM_TYPE;
        }
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        Log.d(TAG, "parse: ");

        // Only USER_TRAINING_SET_v1 gives a non-null payload. Every other id falls through to the
        // null response.
        switch (packetProtocol.getId()) {
            case USER_TRAINING_SET_v1:
                return new ResponseObject(new Object());
        }
        return new ResponseObject(null);
    }
}
