/*
 * Fetches cardio workouts for the range from the last server sync up to now and inserts them into
 * the workouts content provider as one batch. getRequest builds that range from the stored
 * last-sync time. parse decodes a CARDIO_WORKOUTS_GET_v1 reply into the workouts protocol.
 * processResponse turns each workout into a ContentProviderOperation insert and applies them
 * together. The last-sync preference is read here but never updated.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;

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
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCardioWorkouts implements IRequestObject, Serializable {

    /**
     * No listener is called on any path; on a null or error response nothing is inserted.
     */
    public static void processResponse(ResponseObject response, ProgressOfProcessingResponse listener) {
        if(response != null && !response.isError()){
            Exercises.CardioWorkoutsProtocol_v1 protocol_v1 = (Exercises.CardioWorkoutsProtocol_v1) response.getData();

            // All inserts are collected first so that they go to the resolver in a single
            // applyBatch call rather than one call per row.
            ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
            for(Exercises.CardioWorkoutStruct_v1 workout : protocol_v1.getWorkoutsList()){
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(WorkoutsContract.getContentURI());

                // Public workouts reference a built-in exercise by its integer id, and custom ones
                // by the exercise's datetime-ms id. Both go into the same EXERCISE_ID column as a
                // long.
                boolean isCustomWorkout = !workout.getIsPublicExercise();

                builder.withValue(WorkoutsContract.Contract.ID_WORKOUT.name(), workout.getDatetimeMsId());
                builder.withValue(WorkoutsContract.Contract.EXERCISE_ID.name(), isCustomWorkout ?
                        workout.getExerciseDatetimeMsId() : (long) workout.getExerciseId());

                builder.withValue(WorkoutsContract.Contract.START_TIME.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(workout.getStartDatetime()));
                builder.withValue(WorkoutsContract.Contract.DURATION.name(), workout.getDurationMin());
                builder.withValue(WorkoutsContract.Contract.CHANGED_WORKOUT.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(workout.getChanged()));

                builder.withValue(WorkoutsContract.Contract.NOTE.name(), workout.getNote());
                // Stored as the local enum constant's name; for example, server MEDIUM is stored
                // as "MIDDLE_INTENSITY".
                builder.withValue(WorkoutsContract.Contract.CURRENT_INTENSITY.name(), intensityMapper(workout.getIntensity()).name());
                builder.withValue(WorkoutsContract.Contract.IS_ACTIVE_WORKOUT.name(), workout.getIsActive());

                cpo.add(builder.build());
            }

            // Batch failures are only printed, and the caller is not told.
            try {
                // The authority string given to applyBatch selects the provider that receives
                // every operation in the batch.
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", cpo);
            } catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        // A stored value of 0 means there has been no sync yet. In that case the range starts at
        // epoch 0 with byChanged false, while every later sync starts at lastSync with byChanged
        // true.
        long lastSync = ValsaRexLifePreferences.getLastSyncServer();
        boolean isFirstSync = lastSync == 0;

        Datetime.DateTimeRangeStruct_v1 range = Datetime.DateTimeRangeStruct_v1.newBuilder()
                .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(lastSync))
                .setByChanged(!isFirstSync)
                .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(System.currentTimeMillis()))
                .build();

        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.CARDIO_WORKOUTS_GET_v1,
                ValsaRexLifePreferences.getSession(), range.toByteString());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        Packet.PacketProtocol.EnumID enum_id = packet.getId();
        // Any other packet id yields null data.
        switch (enum_id) {
            case CARDIO_WORKOUTS_GET_v1: {
                Exercises.CardioWorkoutsProtocol_v1 protocol_v1 =
                        Exercises.CardioWorkoutsProtocol_v1.parseFrom(packet.getBody());
                return new ResponseObject(protocol_v1);
            }
        }
        return new ResponseObject(null);
    }

    /**
     * Any intensity not listed, including a value added on the server later, maps to
     * DEFAULT_INTENSITY.
     */
    private static WorkoutContractModel.ExerciseIntensity intensityMapper(Exercises.CardioWorkoutStruct_v1.enumIntensity intensity){
        switch (intensity) {
            case LOW:
                return WorkoutContractModel.ExerciseIntensity.LOW_INTENSITY;
            case MEDIUM:
                return WorkoutContractModel.ExerciseIntensity.MIDDLE_INTENSITY;
            case HIGH:
                return WorkoutContractModel.ExerciseIntensity.HIGH_INTENSITY;
            default:
                return WorkoutContractModel.ExerciseIntensity.DEFAULT_INTENSITY;
        }
    }
}
