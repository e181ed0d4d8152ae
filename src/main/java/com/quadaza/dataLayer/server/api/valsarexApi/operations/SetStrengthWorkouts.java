/*
 * Builds a request packet of the strength workouts changed since the last sync, with each
 * workout's sets, and turns the server's reply into a ResponseObject. getRequest reads the changed
 * workouts from WorkoutContractPersistence and keeps only POWER-type exercises. It maps each
 * approach to a set and wraps the results in one StrengthWorkoutsProtocol_v1 tagged with the
 * current session. parse checks the reply id and body, and returns a non-null payload only for the
 * strength-workouts reply id.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Exercises;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractPersistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SetStrengthWorkouts implements IRequestObject, Serializable{
    @Override
    public Packet.PacketProtocol getRequest() {
        WorkoutContractPersistence contactPersistence = new WorkoutContractPersistence();
        List<WorkoutContractModel> workoutContractModels = null;

        try {
            // Blocks the calling thread until the persistence observable emits its first list. If
            // that throws, the list stays null and the method ends in the null return below.
            workoutContractModels = contactPersistence.getWorkoutsChangedAfterLastSinc()
                    .toBlocking()
                    .first();
        } catch (Exception e) {

        }

        // A null or empty list gives a null packet, so nothing is sent. A non-empty list with no
        // POWER workouts still produces a packet, but its workouts list is empty.
        if (workoutContractModels != null && !workoutContractModels.isEmpty()) {
            List<Exercises.StrengthWorkoutStruct_v1> strengthWorkoutStruct_v1s = new ArrayList<>();

            for (WorkoutContractModel model : workoutContractModels) {
                // Workouts whose exercise is not of type POWER are skipped.
                if (ExercisesContractModel.ExerciseType.POWER.equals(model.getExercise().getType())) {
                    Exercises.StrengthWorkoutStruct_v1.Builder strengthWorkoutStruct = Exercises.StrengthWorkoutStruct_v1.newBuilder();

                    boolean isCustomEx = model.getExercise().isCustomEx();

                    long exerciseDateTime = model.getExercise().getDateTimeId();
                    // A custom exercise is identified by its full millisecond timestamp. A public
                    // one sends the same value narrowed to an int as its exercise id. The same
                    // flag is sent inverted as isPublicExercise below.
                    if (isCustomEx){
                        strengthWorkoutStruct.setExerciseDatetimeMsId(exerciseDateTime);
                    } else {
                        strengthWorkoutStruct.setExerciseId((int) exerciseDateTime);
                    }

                    List<Approach> approaches = model.getApproaches();
                    List<Exercises.WorkoutSetStruct_v1> workoutSetStruct_v1s = new ArrayList<>();

                    // Each approach becomes one set holding its repeats and weight, in the order
                    // the model returns them.
                    for (Approach approach : approaches){
                        Exercises.WorkoutSetStruct_v1.Builder workoutSetStruct = Exercises.WorkoutSetStruct_v1.newBuilder()
                                .setReps(approach.getRepeats()).setWeight(approach.getWeight());
                        Exercises.WorkoutSetStruct_v1 workoutSetStruct_v1 = workoutSetStruct.build();

                        workoutSetStruct_v1s.add(workoutSetStruct_v1);
                    }

                    String note = model.getNote();

                    // Protobuf string setters reject null, so a missing note is sent as an empty
                    // string. The start and change times are converted to date-time structs, and
                    // duration goes as stored.
                    strengthWorkoutStruct.setDatetimeMsId(model.getDateTimeID())
                            .setStartDatetime(ValsaRexLifeUtils.buildDateTimeStruct(model.getStartTime()))
                            .setDurationMin(model.getDuration())
                            .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(model.getLatestChange()))
                            .setNote(note == null ? "" : note)
                            .setIsActive(model.isActive())
                            .addAllSets(workoutSetStruct_v1s)
                            .setIsPublicExercise(!isCustomEx);

                    strengthWorkoutStruct_v1s.add(strengthWorkoutStruct.build());
                }
            }

            Exercises.StrengthWorkoutsProtocol_v1.Builder strengthWorkoutsProtocol = Exercises.StrengthWorkoutsProtocol_v1.newBuilder();
            strengthWorkoutsProtocol.addAllWorkouts(strengthWorkoutStruct_v1s);

            // The built protocol is packed with the current session from preferences.
            return ProtoPackageUtil.buildPackage(strengthWorkoutsProtocol.build(), ValsaRexLifePreferences.getSession());

        } else {
            return null;
        }
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        // Only the strength-workouts reply id gives a ResponseObject with a non-null payload. A
        // body that is neither "OK" nor a valid WorkoutErrorProtocol_v1 makes parseFrom throw, and
        // parse declares that exception.
        switch (packetProtocol.getId()) {
            case STRENGTH_WORKOUTS_SET_v1:
                // A body that is exactly "OK" in UTF-8 is success. Any other body is parsed as a
                // workout error list.
                if (!"OK".equals(packetProtocol.getBody().toStringUtf8())) {
                    Exercises.WorkoutErrorProtocol_v1 strengthWorkoutErrorProtocol = Exercises.WorkoutErrorProtocol_v1.parseFrom(packetProtocol.getBody());
                    if (strengthWorkoutErrorProtocol.getErrorsList() != null) {
                        //TODO:implement
                        List<Integer> tmpIds = new ArrayList<>();
                        for (Exercises.WorkoutErrorStruct_v1 workoutErrorStruct : strengthWorkoutErrorProtocol.getErrorsList()){

                        }
                        return new ResponseObject(new Object());
                    }
                }
                return new ResponseObject(new Object());
        }
        // Reached for any other packet id; gives a ResponseObject holding null.
        return new ResponseObject(null);
    }

    private Datetime.DateTimeStruct_v1 buildDateTime(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        Datetime.DateTimeStruct_v1.Builder dateTime = Datetime.DateTimeStruct_v1.newBuilder();
        dateTime.setYear(c.get(Calendar.YEAR));
        dateTime.setMonth(c.get(Calendar.MONTH) + 1);
        dateTime.setDay(c.get(Calendar.DAY_OF_MONTH));
        dateTime.setHour(c.get(Calendar.HOUR_OF_DAY));
        dateTime.setMin(c.get(Calendar.MINUTE));
        dateTime.setSecs(c.get(Calendar.SECOND));
        dateTime.setMcsecs(c.get(Calendar.MILLISECOND));
        return dateTime.build();
    }
}
