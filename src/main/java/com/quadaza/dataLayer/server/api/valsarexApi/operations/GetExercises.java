/*
 * Downloads the cardio and strength exercises changed since the last server sync and stores each
 * one as a row in the exercise table. getRequest builds a date range from the stored sync time up
 * to now, parse decodes an EXERCISES_GET_v1 reply into ExercisesProtocol_v1, and the static
 * processResponse turns every exercise into a content provider insert. All the inserts are applied
 * in one batch. The progress callback parameter is accepted but never called here.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Exercises;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;

import java.io.Serializable;
import java.util.ArrayList;

public class GetExercises implements IRequestObject, Serializable {

    @Override
    public Packet.PacketProtocol getRequest() {
        long lastSyncServer = ValsaRexLifePreferences.getLastSyncServer();
        // A stored sync time of 0 means no sync has happened yet.
        final boolean firstSync = lastSyncServer == 0;
        // On the first sync the range starts at epoch 0 with byChanged false, so everything up to
        // now is requested. Later syncs set byChanged true and start at the stored time, so only
        // changes made since then are requested.
        Datetime.DateTimeRangeStruct_v1 dateTimeRangeStruct = Datetime.DateTimeRangeStruct_v1.newBuilder()
                .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(lastSyncServer))
                .setByChanged(!firstSync)
                .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(System.currentTimeMillis()))
                .build();

        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.EXERCISES_GET_v1, ValsaRexLifePreferences.getSession(), dateTimeRangeStruct.toByteString());
    }

    private static final String TAG = "GetExercises>>>";

    @Override
    public ResponseObject parse(Packet.PacketProtocol response) throws Exception {
        Log.d(TAG, "parse: ");
        // Only EXERCISES_GET_v1 is decoded; any other id returns a ResponseObject with null data.
        switch (response.getId()) {
            case EXERCISES_GET_v1:
                Log.d(TAG, "parse: ");
                Exercises.ExercisesProtocol_v1 exercises = Exercises.ExercisesProtocol_v1.parseFrom(response.getBody());
                return new ResponseObject(exercises);
        }
        return new ResponseObject(null);
    }

    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse) {
        // Null and error responses return silently, without touching the database or the callback.
        if (responseObject == null || responseObject.isError()) return;
        Exercises.ExercisesProtocol_v1 exercises = (Exercises.ExercisesProtocol_v1) responseObject.getData();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        Log.d(TAG, "processResponse: getCardioExercisesCount" + exercises.getCardioExercisesCount());
        Log.d(TAG, "processResponse: getStrengthExercisesCount" + exercises.getStrengthExercisesCount());
        for (Exercises.CardioExerciseStruct_v1 cardioExercise : exercises.getCardioExercisesList()) {
            builder = ContentProviderOperation.newInsert(ExerciseContract.getContentURI());
            if (cardioExercise.getPublic()) {
                Log.d(TAG, "processResponse: ");
            } else {
                Log.d(TAG, "processResponse: ");
            }

            // Custom exercises are the non-public ones. For these the row id is the datetimeMsId,
            // and public exercises keep the server id; for example, a public exercise with id 12
            // is stored under 12 whatever its datetimeMsId.
            boolean isCustom = !cardioExercise.getPublic();
            long exerciseID = isCustom ? cardioExercise.getDatetimeMsId() : cardioExercise.getId();
            builder.withValue(ExerciseContract.Contract.ID_EXERCISE.name(),
                    exerciseID);
            // Cardio rows are typed CARDIO and also get MET values. USE_MET is 1 only when the
            // calories calculation method enum number is 0, otherwise 0. The four intensity
            // columns copy metNoIntensity, metLow, metMedium and metHigh. CHANGED_EXERCISE is
            // stored in milliseconds.
            builder.withValue(ExerciseContract.Contract.TYPE.name(), ExercisesContractModel.ExerciseType.CARDIO.name())
                    .withValue(ExerciseContract.Contract.TITLE.name(), cardioExercise.getName())
                    .withValue(ExerciseContract.Contract.DESCRIPTION.name(), cardioExercise.getDescription())
                    // Sync IS_CUSTOM field (from cardioExercise.getPublic())
                    .withValue(ExerciseContract.Contract.IS_CUSTOM.name(), isCustom ? 1 : 0)
                    .withValue(ExerciseContract.Contract.CHANGED_EXERCISE.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(cardioExercise.getChanged()))
                    .withValue(ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name(), cardioExercise.getIsActive())
                    .withValue(ExerciseContract.Contract.USE_MET.name(), cardioExercise.getMets().getCaloriesCalcMethod().getNumber() == 0 ? 1 : 0)
                    .withValue(ExerciseContract.Contract.DEFAULT_INTENSITY.name(), cardioExercise.getMets().getMetNoIntensity())
                    .withValue(ExerciseContract.Contract.LOW_INTENSITY.name(), cardioExercise.getMets().getMetLow())
                    .withValue(ExerciseContract.Contract.MIDDLE_INTENSITY.name(), cardioExercise.getMets().getMetMedium())
                    .withValue(ExerciseContract.Contract.HIGH_INTENSITY.name(), cardioExercise.getMets().getMetHigh());
            ops.add(builder.build());
        }

        // Strength exercises follow the same id and IS_CUSTOM rule as cardio ones, but are typed
        // POWER and get no MET or intensity columns.
        for (Exercises.StrengthExerciseStruct_v1 strengthExercise : exercises.getStrengthExercisesList()) {
            builder = ContentProviderOperation.newInsert(ExerciseContract.getContentURI());
            boolean isCustom = !strengthExercise.getPublic();
            long exerciseID = isCustom ? strengthExercise.getDatetimeMsId() : strengthExercise.getId();
            // Sync IS_CUSTOM field (from strengthExercise.getPublic())
            if (strengthExercise.getPublic()) {
                Log.d(TAG, "processResponse: ");
            } else {
                Log.d(TAG, "processResponse: ");

            }
            builder.withValue(ExerciseContract.Contract.ID_EXERCISE.name(), exerciseID)
                    .withValue(ExerciseContract.Contract.IS_CUSTOM.name(), isCustom ? 1 : 0)
                    .withValue(ExerciseContract.Contract.TYPE.name(), ExercisesContractModel.ExerciseType.POWER.name())
                    .withValue(ExerciseContract.Contract.TITLE.name(), strengthExercise.getName())
                    .withValue(ExerciseContract.Contract.DESCRIPTION.name(), strengthExercise.getDescription())
                    .withValue(ExerciseContract.Contract.CHANGED_EXERCISE.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(strengthExercise.getChanged()))
                    .withValue(ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name(), strengthExercise.getIsActive());
            ops.add(builder.build());
        }

        // Every insert, cardio then strength, goes to the provider in a single applyBatch call. A
        // RemoteException or OperationApplicationException is printed and goes no further.
        try {
            ValsaRexLifeApplication.getContext().getContentResolver()
                    .applyBatch("com.talsanor.onetracklife", ops);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }
}
