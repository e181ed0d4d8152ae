/*
 * Stores and loads workouts and their approach sets through the app's content provider. Each read
 * wraps a WorkoutsContract query in a Loader and runs it with ManagerLoader.submitProviderRequest
 * inside an Observable map, so the query happens on subscription, then turns the cursor into
 * models. For workouts whose exercise is not cardio, the mapper issues one more query per row to
 * load approaches. Writes build ContentProviderOperation lists, apply them with applyBatch under a
 * fixed authority, and emit false if a batch throws. Deleting only clears the active flag.
 */
package com.quadaza.archClean.data.storage.workouts_contract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutApproachContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.workout_colories_data.WorkoutColoriesModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WorkoutContractPersistence implements IWorkoutContractPersistence {

    private static final String TAG = "WorkoutContractPersist";

    @Override
    public Observable<Boolean> deleteWorkout(final long id) {
        // The row is kept and updated with IS_ACTIVE_WORKOUT 0 and a fresh CHANGED_WORKOUT. The
        // selection is built by concatenating the long id, for example ID_WORKOUT = 42, with no
        // arguments. No expected count is set, so an id that matches no row still emits true.
        return Observable.just(id)
                .map(workoutId -> {
                    final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    final ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(WorkoutsContract.getContentURI());
                    builder.withSelection(WorkoutsContract.Contract.ID_WORKOUT.name() + " = " + String.valueOf(workoutId), null)
                            .withValue(WorkoutsContract.Contract.IS_ACTIVE_WORKOUT.name(), 0)
                            .withValue(WorkoutsContract.Contract.CHANGED_WORKOUT.name(), System.currentTimeMillis());
                    operations.add(builder.build());
                    try {
                        ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
                    } catch (RemoteException | OperationApplicationException e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                });
    }

    @Override
    public Observable<List<WorkoutContractModel>> getAllWorkouts() {
        // The seed value is ignored and only starts the chain, so the query runs each time the
        // Observable is subscribed; the other read methods here follow the same pattern.
        return Observable.just(0)
                .map(integer -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutsContract.getAllWorkouts())))
                .map((this::mapCursorToWorkoutContractModels));
    }

    @Override
    public Observable<List<WorkoutContractModel>> getRecentWorkouts(int numberOfLastWorkouts) {
        // The count goes straight into the contract's query; its meaning as a limit is decided
        // there.
        return Observable.just(numberOfLastWorkouts)
                .map(count -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutsContract.getRecentWorkouts(count))))
                .map(this::mapCursorToWorkoutContractModels);
    }

    @Override
    public Observable<WorkoutContractModel> getWorkoutByID(long idWorkout) {
        return Observable.just(idWorkout)
                .map(id -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutsContract.getWorkoutByID(id))))
                .map(this::mapCursorToWorkoutContractModels)
                .map(workoutContractModels -> workoutContractModels.get(0));
    }

    @Override
    public Observable<List<WorkoutColoriesModel>> getWorkoutCaloriesByDay(long timeStart, long timeEnd) {
        // Rows are mapped by mapCursorToWorkoutColoriesModel, which reads columns named VALUE and
        // TIME rather than contract names.
        return Observable.just(1)
                .map(integer -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutsContract.getWorkoutCaloriesByDay(timeStart, timeEnd))))
                .map(this::mapCursorToWorkoutColoriesModel);
    }

    @Override
    public Observable<List<WorkoutContractModel>> getWorkoutsByDate(long timeFrom, long timeTo) {
        return Observable.just(0)
                .map(integer -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutsContract.getWorkoutsByDate(timeFrom, timeTo))))
                .map(this::mapCursorToWorkoutContractModels);
    }

    @Override
    public Observable<List<WorkoutContractModel>> getWorkoutsChangedAfterLastSinc() {
        return Observable.just(0)
                .map(integer -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutsContract.getWorkoutsChangedAfterLastSinc())))
                .map(this::mapCursorToWorkoutContractModels);
    }

    @Override
    public Observable<Boolean> saveWorkout(final WorkoutContractModel contractModel) {
        // Three batches are applied in this order: delete the workout's old approach rows, insert
        // the workout row, insert the new approach rows. Each applyBatch call commits on its own,
        // so if a later one throws, false is emitted while the earlier ones stay applied.
        return Observable.just(contractModel )
                .map(model -> {
                    final ArrayList<ContentProviderOperation> operationsWorkout = new ArrayList<>();
                    final ArrayList<ContentProviderOperation> operationsApproach = new ArrayList<>();
                    ArrayList<ContentProviderOperation> operationsDeleteApproach = new ArrayList<>();
                    final ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(WorkoutsContract.getContentURI());
                    builder.withValue(WorkoutsContract.Contract.ID_WORKOUT.name(), model.getDateTimeID());
                    builder.withValue(WorkoutsContract.Contract.EXERCISE_ID.name(), model.getExerciseID());
                    builder.withValue(WorkoutsContract.Contract.START_TIME.name(), model.getStartTime());
                    builder.withValue(WorkoutsContract.Contract.DURATION.name(), model.getDuration());
                    // The model's latestChange is not used; the change time is always now, and the
                    // active flag below is always 1.
                    builder.withValue(WorkoutsContract.Contract.CHANGED_WORKOUT.name(), System.currentTimeMillis());
                    builder.withValue(WorkoutsContract.Contract.NOTE.name(), model.getNote());
                    builder.withValue(WorkoutsContract.Contract.IS_ACTIVE_WORKOUT.name(), 1);
                    // getExercise() must be non-null, and for cardio getCurrentIntensity() must be
                    // non-null too, or the exception reaches the subscriber as onError. The cardio
                    // branch stores the intensity name and leaves both approach lists empty.
                    if (model.getExercise().getType() == ExercisesContractModel.ExerciseType.CARDIO)
                        builder.withValue(WorkoutsContract.Contract.CURRENT_INTENSITY.name(), model.getCurrentIntensity().name());
                    else {
                        // Removing every approach row of this workout first makes the saved list
                        // replace the stored one: a workout that had 3 approaches and is saved
                        // with 2 ends with 2 rows.
                        ContentProviderOperation.Builder deleteBuilder = ContentProviderOperation.newDelete(WorkoutApproachContract.getContentURI());
                        deleteBuilder.withSelection(WorkoutApproachContract.Contract.WORKOUT_ID.name() + " = " + model.getDateTimeID(), null);
                        operationsDeleteApproach.add(deleteBuilder.build());

                        // An empty approach list still runs the delete, so the workout is left
                        // with no approach rows.
                        for (Approach approach : model.getApproaches()) {
                            ContentProviderOperation.Builder approachBuilder = ContentProviderOperation.newInsert(WorkoutApproachContract.getContentURI());
                            approachBuilder.withValue(WorkoutApproachContract.Contract.WORKOUT_ID.name(), model.getDateTimeID())
                                    .withValue(WorkoutApproachContract.Contract.APPROACH_ID.name(), approach.getId())
                                    .withValue(WorkoutApproachContract.Contract.REPEATS.name(), approach.getRepeats())
                                    .withValue(WorkoutApproachContract.Contract.WEIGHT.name(), approach.getWeight());
                        operationsApproach.add(approachBuilder.build());
                        }
                            }
                    // The workout insert is added for both cardio and strength workouts.
                    operationsWorkout.add(builder.build());
                    try {
                        // For cardio workouts the first and third lists are empty, so only the
                        // workout insert does anything.
                        ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operationsDeleteApproach);
                        ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operationsWorkout);
                        ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operationsApproach);

                    } catch (RemoteException | OperationApplicationException e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                });
    }

    /**
     * Loads the approaches of one workout by passing its workout id to the contract query. A null
     * or empty cursor gives an empty list; otherwise each row becomes an Approach built from
     * REPEATS, WEIGHT and APPROACH_ID.
     */
    private List<Approach> getApproaches(long workoutID) {
        final Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WorkoutApproachContract.getApproachesByExerciseID(workoutID)));
        List<Approach> resultList = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0)
            return resultList;
        while (cursor.moveToNext()) {
            final int repeats = cursor.getInt(cursor.getColumnIndex(WorkoutApproachContract.Contract.REPEATS.name()));
            final int weight = cursor.getInt(cursor.getColumnIndex(WorkoutApproachContract.Contract.WEIGHT.name()));
            final long id = cursor.getLong(cursor.getColumnIndex(WorkoutApproachContract.Contract.APPROACH_ID.name()));
            resultList.add(new Approach(repeats, weight, id));
        }
        cursor.close();
        return resultList;
    }


    @Nullable
    private List<WorkoutColoriesModel> mapCursorToWorkoutColoriesModel(Cursor cursor) {
        List<WorkoutColoriesModel> resultList = new ArrayList<>();
        // A null or empty cursor gives an empty list rather than null.
        if (cursor == null || cursor.getCount() == 0)
            return resultList;
        while (cursor.moveToNext()) {
            // Each row becomes one calorie value paired with its time, read from columns named
            // literally VALUE and TIME.
            resultList.add(new WorkoutColoriesModel(
                            cursor.getFloat(cursor.getColumnIndex("VALUE")),
                            cursor.getLong(cursor.getColumnIndex("TIME"))));
        }
        cursor.close();
        return resultList;
    }

    @Nullable
    private List<WorkoutContractModel> mapCursorToWorkoutContractModels(Cursor cursor) {
        // Each cursor row holds both the workout columns and its exercise's columns, so one row
        // builds both models. A null or empty cursor gives an empty list.
        List<WorkoutContractModel> resultList = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0)
            return resultList;
        while (cursor.moveToNext()) {
            final WorkoutContractModel workoutContractModel = new WorkoutContractModel();
            final ExercisesContractModel exercisesContractModel = new ExercisesContractModel();
            exercisesContractModel
                    .setDateTimeId(cursor.getLong(cursor.getColumnIndex(ExerciseContract.Contract.ID_EXERCISE.name())))
                    .setType(ExercisesContractModel.ExerciseType.valueOf(cursor.getString(cursor.getColumnIndex(ExerciseContract.Contract.TYPE.name()))))
                    .setTitle(cursor.getString(cursor.getColumnIndex(ExerciseContract.Contract.TITLE.name())))
                    .setDescription(cursor.getString(cursor.getColumnIndex(ExerciseContract.Contract.DESCRIPTION.name())))
                    .setCustomEx(cursor.getInt(cursor.getColumnIndex(ExerciseContract.Contract.IS_CUSTOM.name())) == 1)
                    .setLatestChange(cursor.getLong(cursor.getColumnIndex(ExerciseContract.Contract.CHANGED_EXERCISE.name())))
                    .setActiveEx(cursor.getInt(cursor.getColumnIndex(ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name())) == 1);
            // MET use and the four intensity coefficients are read only for cardio exercises;
            // other types keep the model's defaults.
            if (exercisesContractModel.getType() == ExercisesContractModel.ExerciseType.CARDIO)
                exercisesContractModel.setUseMet(cursor.getInt(cursor.getColumnIndex(ExerciseContract.Contract.USE_MET.name())) == 1)
                        .setDefaultIntensity(cursor.getFloat(cursor.getColumnIndex(ExerciseContract.Contract.DEFAULT_INTENSITY.name())))
                        .setLowIntensity(cursor.getFloat(cursor.getColumnIndex(ExerciseContract.Contract.LOW_INTENSITY.name())))
                        .setMiddleIntensity(cursor.getFloat(cursor.getColumnIndex(ExerciseContract.Contract.MIDDLE_INTENSITY.name())))
                        .setHighIntensity(cursor.getFloat(cursor.getColumnIndex(ExerciseContract.Contract.HIGH_INTENSITY.name())));

            workoutContractModel.setDateTimeID(cursor.getLong(cursor.getColumnIndex(WorkoutsContract.Contract.ID_WORKOUT.name())))
                    .setExercise(exercisesContractModel)
                    .setStartTime(cursor.getLong(cursor.getColumnIndex(WorkoutsContract.Contract.START_TIME.name())))
                    .setDuration(cursor.getInt(cursor.getColumnIndex(WorkoutsContract.Contract.DURATION.name())))
                    .setLatestChange(cursor.getLong(cursor.getColumnIndex(WorkoutsContract.Contract.CHANGED_WORKOUT.name())))
                    .setActive(cursor.getInt(cursor.getColumnIndex(WorkoutsContract.Contract.IS_ACTIVE_WORKOUT.name())) == 1)
                    .setNote(cursor.getString(cursor.getColumnIndex(WorkoutsContract.Contract.NOTE.name())));
            // Cardio workouts take their intensity from the row; other workouts get their
            // approaches through getApproaches, one extra provider query per row.
            if (exercisesContractModel.getType() == ExercisesContractModel.ExerciseType.CARDIO)
                workoutContractModel.setCurrentIntensity(WorkoutContractModel.ExerciseIntensity.valueOf(cursor.getString(cursor.getColumnIndex(WorkoutsContract.Contract.CURRENT_INTENSITY.name()))));
            else
                workoutContractModel.setApproaches(getApproaches(workoutContractModel.getDateTimeID()));
            resultList.add(workoutContractModel);
        }
        // Closed only after the loop, since getApproaches runs its own query and does not touch
        // this cursor.
        cursor.close();
        return resultList;
    }
}
