/*
 * Downloads strength workouts from the server and writes them, with their sets, into local tables
 * through the content provider. getRequest sends STRENGTH_WORKOUTS_GET_v1 with the session and a
 * range from the stored last sync time to now. parse wraps the decoded StrengthWorkoutsProtocol_v1
 * in a ResponseObject, and processResponse turns each workout into provider operations. Set ids
 * come from a counter that every call in the process shares.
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
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutApproachContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetStrengthWorkouts implements IRequestObject, Serializable {

    /**
     * Does nothing on a null or error response. Otherwise it collects set deletes in one list and
     * workout and set inserts in another, and applies the deletes first.
     */
    public static void processResponse(ResponseObject protocol, ProgressOfProcessingResponse progressOfProcessingResponse) {
        if (protocol != null && !protocol.isError()) {

            Exercises.StrengthWorkoutsProtocol_v1 data = (Exercises.StrengthWorkoutsProtocol_v1) protocol.getData();
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            ArrayList<ContentProviderOperation> operationsAproach = new ArrayList<>();

            for (Exercises.StrengthWorkoutStruct_v1 data_one : data.getWorkoutsList()) {

                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(WorkoutsContract.getContentURI());
                // Private exercises are referenced by their datetime-ms id and public ones by the
                // server exercise id.
                boolean isPrivateExercise = !data_one.getIsPublicExercise();

                // This id is the workout row key, and also the WORKOUT_ID of each set row and of
                // the delete below.
                long ID = data_one.getDatetimeMsId();
                builder.withValue(
                        WorkoutsContract.Contract.ID_WORKOUT.name(),
                        ID);
                builder.withValue(
                        WorkoutsContract.Contract.EXERCISE_ID.name(),
                        isPrivateExercise ? data_one.getExerciseDatetimeMsId() : data_one.getExerciseId()
                        );
                builder.withValue(
                        WorkoutsContract.Contract.START_TIME.name(),
                        ValsaRexLifeUtils.parseDateTimeStructInMs(data_one.getStartDatetime())
                );
                builder.withValue(
                        WorkoutsContract.Contract.DURATION.name(),
                        data_one.getDurationMin()
                );
                builder.withValue(
                        WorkoutsContract.Contract.CHANGED_WORKOUT.name(),
                        ValsaRexLifeUtils.parseDateTimeStructInMs(data_one.getChanged())
                );
                builder.withValue(
                        WorkoutsContract.Contract.NOTE.name(),
                        data_one.getNote()
                );
                builder.withValue(
                        WorkoutsContract.Contract.IS_ACTIVE_WORKOUT.name(),
                        data_one.getIsActive()
                );

                // Each workout insert comes before its own set inserts in the same list.
                operations.add(builder.build());


                List<Exercises.WorkoutSetStruct_v1> sets = data_one.getSetsList();
                // Removes every set row of this workout, so a resent workout gets its sets
                // replaced rather than duplicated; a workout with an empty set list ends up with
                // none.
                ContentProviderOperation.Builder deleteBuilder = ContentProviderOperation.newDelete(
                        WorkoutApproachContract.getContentURI()
                );
                // The id is embedded in the selection, so no selection arguments are passed; e.g.
                // ID 1700000000000 gives the column name followed by " = 1700000000000".
                String deleteSets = WorkoutApproachContract.Contract.WORKOUT_ID.name() + " = " + ID;
                deleteBuilder.withSelection(deleteSets, null);
                operationsAproach.add(deleteBuilder.build());


                for (int u = 0; u < sets.size(); u++) {
                    Exercises.WorkoutSetStruct_v1 approatch = sets.get(u);
                    ContentProviderOperation.Builder builderAproach = ContentProviderOperation.newInsert(
                            WorkoutApproachContract.getContentURI()
                    );
                    builderAproach.withValue(
                            WorkoutApproachContract.Contract.REPEATS.name(),
                            approatch.getReps()
                    );
                    // Example: at 1,700,000,000,000 ms a set gets at least 17,000,000,000,000; each
                    // later set gets a larger id.
                    builderAproach.withValue(
                            WorkoutApproachContract.Contract.APPROACH_ID.name(),
                            nextApproachId()
                    );
                    builderAproach.withValue(
                            WorkoutApproachContract.Contract.WORKOUT_ID.name(),
                            ID
                    );
                    builderAproach.withValue(
                            WorkoutApproachContract.Contract.WEIGHT.name(),
                            approatch.getWeight()
                    );
                    // Set inserts go into operations, so they run only after the separate delete
                    // batch has run.
                    operations.add(builderAproach.build());
                }
            }

            // The deletes must go first, or they would remove the sets just inserted. If the
            // delete batch throws, the insert batch is skipped because both calls share this try;
            // either exception is only printed and the method returns normally.
            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch(
                        "com.talsanor.onetracklife",
                        operationsAproach
                );
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch(
                        "com.talsanor.onetracklife",
                        operations
                );
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so all instances and threads share it; it starts at 0, so the first call takes the
     * clock-based value.
     */
    private static long lastApproachId;

    /**
     * Synchronized so concurrent callers never get the same id. Ids rise by at least one even if
     * the clock goes back; e.g. two sets in one millisecond get now*10 and now*10+1.
     */
    private static synchronized long nextApproachId() {
        lastApproachId = Math.max(lastApproachId + 1, System.currentTimeMillis() * 10);
        return lastApproachId;
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        long last_sync = ValsaRexLifePreferences.getLastSyncServer();

        boolean is_first_sync = (last_sync == 0);

        // setByChanged is false only when no sync time is stored, that is when last_sync is 0.
        Datetime.DateTimeRangeStruct_v1 range = Datetime.DateTimeRangeStruct_v1.newBuilder()
                .setFromDatetime(
                        ValsaRexLifeUtils.buildDateTimeStruct(
                                last_sync
                        )
                )
                .setByChanged(!is_first_sync)
                .setToDatetime(
                        ValsaRexLifeUtils.buildDateTimeStruct(
                                System.currentTimeMillis()
                        )
                )
                .build();

        return ProtoPackageUtil.buildPackage(
                Packet.PacketProtocol.EnumID.STRENGTH_WORKOUTS_GET_v1,
                ValsaRexLifePreferences.getSession(),
                range.toByteString()
        );
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol pp) throws Exception {
        ResponseObject item_response = null;
        // Only STRENGTH_WORKOUTS_GET_v1 is decoded; other ids give a ResponseObject holding null,
        // and a malformed body makes parseFrom throw to the caller.
        switch (pp.getId()) {
            case STRENGTH_WORKOUTS_GET_v1:

                Exercises.StrengthWorkoutsProtocol_v1 protocol = Exercises.StrengthWorkoutsProtocol_v1.parseFrom(
                        pp.getBody()
                );

                item_response = new ResponseObject(protocol);

                break;
            default:
                item_response = new ResponseObject(null);
                break;
        }

        return item_response;
    }
}
