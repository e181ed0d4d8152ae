/*
 * Uploads cardio workouts returned by the changed-workouts query as one list message. getRequest
 * walks the cursor, keeps only rows whose exercise type is CARDIO, and maps each one to a cardio
 * workout message; intensityMapper turns the stored intensity text into the protocol enum. parse
 * treats a CARDIO_WORKOUTS_SET_v1 reply as success and any other id as null data.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;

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
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetCardioWorkouts implements IRequestObject, Serializable {


    public SetCardioWorkouts() {
    }


    @Override
    public Packet.PacketProtocol getRequest() {

        // Unlike the alarm upload, columns here are found by name with getColumnIndex, so the
        // order of the query's columns does not matter.
        Cursor c = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutsContract.getWorkoutsChangedAfterLastSinc()));

        // A null or empty cursor makes the method return null, so no packet is sent.
        if (c == null || c.getCount() == 0) {
            return null;
        }


        List<Exercises.CardioWorkoutStruct_v1> workoutList = new ArrayList<>();
        int count = c.getCount();
        for (int i = 0; i < count; i++) {
            c.moveToPosition(i);

            String type = c.getString(c.getColumnIndex(ExerciseContract.Contract.TYPE.name()));

            // Non-cardio rows are skipped, so the list can be empty even when the cursor has rows;
            // a packet with no workouts is then still sent.
            if (ExercisesContractModel.ExerciseType.CARDIO.name().equals(type)) {

                String note = c.getString(c.getColumnIndex(WorkoutsContract.Contract.NOTE.name()));
                long datetime_msId = c.getLong(c.getColumnIndex(WorkoutsContract.Contract.ID_WORKOUT.name()));
                long exerciseDatetime_msId = c.getLong(c.getColumnIndex(WorkoutsContract.Contract.EXERCISE_ID.name()));
                Datetime.DateTimeStruct_v1 startDatetime =
                        ValsaRexLifeUtils.buildDateTimeStruct(c.getLong(c.getColumnIndex(WorkoutsContract.Contract.START_TIME.name())));
                int durationMin = c.getInt(c.getColumnIndex(WorkoutsContract.Contract.DURATION.name()));
                Datetime.DateTimeStruct_v1 changed =
                        ValsaRexLifeUtils.buildDateTimeStruct(c.getLong(c.getColumnIndex(WorkoutsContract.Contract.CHANGED_WORKOUT.name())));
                // isActive and isCustom are true only when the stored integer is exactly 1.
                boolean isActive = c.getInt(c.getColumnIndex(WorkoutsContract.Contract.IS_ACTIVE_WORKOUT.name())) == 1;
                String currentIntencity = c.getString(c.getColumnIndex(WorkoutsContract.Contract.CURRENT_INTENSITY.name()));
                boolean isCustom = c.getInt(c.getColumnIndex(ExerciseContract.Contract.IS_CUSTOM.name())) == 1;


                Exercises.CardioWorkoutStruct_v1.Builder builderWorkout = Exercises.CardioWorkoutStruct_v1.newBuilder();

                // A custom exercise is sent with its full long id in exerciseDatetimeMsId. A
                // built-in exercise gets the same value cast to int in exerciseId, which keeps
                // only the low 32 bits; for example, 4294967297 becomes 1.
                if (isCustom) {
                    builderWorkout.setExerciseDatetimeMsId(exerciseDatetime_msId);
                } else {
                    builderWorkout.setExerciseId((int) exerciseDatetime_msId);
                }

                // A null note is sent as an empty string, since protobuf setters reject null.
                builderWorkout
                        .setDatetimeMsId(datetime_msId)
                        .setStartDatetime(startDatetime)
                        .setDurationMin(durationMin)
                        .setChanged(changed)
                        .setNote(note == null ? "" : note).setIntensity(intensityMapper(currentIntencity))
                        .setIsActive(isActive);

                workoutList.add(builderWorkout.build());


            }

        }
        c.close();

        Exercises.CardioWorkoutsProtocol_v1.Builder builderWorkoutsProtocol = Exercises.CardioWorkoutsProtocol_v1.newBuilder();
        builderWorkoutsProtocol.addAllWorkouts(workoutList);

        return ProtoPackageUtil.buildPackage(
                builderWorkoutsProtocol.build(),
                ValsaRexLifePreferences.getSession());
    }

    /**
     * Parses the stored text with valueOf. LOW_INTENSITY, MIDDLE_INTENSITY and HIGH_INTENSITY map
     * to LOW, MEDIUM and HIGH, and any other constant maps to UNSPECIFIED. A null or unknown
     * string makes valueOf throw, and the catch also returns UNSPECIFIED; for example,
     * "MIDDLE_INTENSITY" gives MEDIUM, while "medium" gives UNSPECIFIED.
     */
    private static Exercises.CardioWorkoutStruct_v1.enumIntensity intensityMapper(String currentIntencity) {
        try {
            WorkoutContractModel.ExerciseIntensity exerciseIntensity = WorkoutContractModel.ExerciseIntensity.valueOf(currentIntencity);

            switch (exerciseIntensity) {
                case LOW_INTENSITY:
                    return Exercises.CardioWorkoutStruct_v1.enumIntensity.LOW;

                case HIGH_INTENSITY:
                    return Exercises.CardioWorkoutStruct_v1.enumIntensity.HIGH;

                case MIDDLE_INTENSITY:
                    return Exercises.CardioWorkoutStruct_v1.enumIntensity.MEDIUM;

                default:
                    return Exercises.CardioWorkoutStruct_v1.enumIntensity.UNSPECIFIED;
            }


        } catch (Exception e) {
            return Exercises.CardioWorkoutStruct_v1.enumIntensity.UNSPECIFIED;
        }
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        switch (packet.getId()) {
            case CARDIO_WORKOUTS_SET_v1:
                // A body whose text is exactly "OK" returns at once. Any other body is decoded as
                // a workout error message, and parseFrom throws if the bytes are not one. When
                // decoding succeeds, the returned data is the same non-null placeholder as for
                // "OK".
                if (!"OK".equals(packet.getBody().toStringUtf8())) {
                    Exercises.WorkoutErrorProtocol_v1 workoutErrorProtocol_v1 = Exercises.WorkoutErrorProtocol_v1.parseFrom(packet.getBody());
                    if (workoutErrorProtocol_v1.getErrorsList() != null) {
                        new ArrayList<>();
                        for (Exercises.WorkoutErrorStruct_v1 workoutErrorStruct_v1 : workoutErrorProtocol_v1.getErrorsList()) {
                        }
                        return new ResponseObject(new Object());
                    }
                }
                return new ResponseObject(new Object());

        }


        return new ResponseObject(null);
    }

}
