/*
 * Reads and writes exercise rows through the Android content resolver and exposes each operation
 * as an RxJava 1 Observable. Queries go through ManagerLoader.submitProviderRequest with a Loader
 * built from an ExerciseContract query. The two private mappers at the bottom turn the resulting
 * Cursor into ExercisesContractModel objects. Writes build ContentProviderOperation lists and
 * apply them as one batch against the app's provider authority. A RemoteException or
 * OperationApplicationException becomes a false result rather than an error. No query or write
 * runs until a subscriber subscribes, and each subscription repeats it.
 */
package com.quadaza.archClean.data.storage.exercises_contract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ExerciseContractPersistence implements IExerciseContractPersistence {

    /**
     * Soft-deletes the exercise: the row stays in the table, but IS_ACTIVE_EXERCISE is set to 0
     * and CHANGED_EXERCISE is stamped with the current time in milliseconds. Readers therefore see
     * both the deactivation and when it happened. Emits true when the batch applies and false when
     * it throws.
     */
    @Override public Observable<Boolean> deleteExercises(long exerciseId) {

        return Observable.just(exerciseId).map(id -> {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ExerciseContract.getContentURI());
            // The long id is concatenated straight into the selection, so the update targets rows
            // whose ID_EXERCISE equals it and needs no selection arguments.
            builder.withSelection(ExerciseContract.Contract.ID_EXERCISE.name() + " = " + id, null);
            builder.withValue(ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name(), 0);
            builder.withValue(ExerciseContract.Contract.CHANGED_EXERCISE.name(), System.currentTimeMillis());
            ops.add(builder.build());

            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            }
            catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        });
    }

    @Override public Observable<List<ExercisesContractModel>> getAllExercises() {

        // Observable.just(0) only supplies a trigger value. The query itself runs inside map on
        // each subscription, and mapCursorToExerciseContractModels converts the cursor into
        // models.
        return Observable.just(0)
                         .map(integer -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ExerciseContract.getAllExercises())))
                         .map(cursor -> mapCursorToExerciseContractModels(cursor));
    }

    @Override public Observable<List<ExercisesContractModel>> getCustomExerciseList() {

        // Same pipeline as getAllExercises, using the custom-exercise query from ExerciseContract.
        return Observable.just(0).map(
          integer -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ExerciseContract.getCustomExerciseList())))
                         .map(cursor -> mapCursorToExerciseContractModels(cursor));
    }

    @Override public Observable<List<ExercisesContractModel>> getDefaultExerciseList() {

        // Same pipeline as getAllExercises, using the default-exercise query from
        // ExerciseContract.
        return Observable.just(0).map(
          integer -> ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ExerciseContract.getDefaultExerciseList())))
                         .map(cursor -> mapCursorToExerciseContractModels(cursor));
    }

    @Override public Observable<List<ExercisesContractModel>> getExercisesByDate(long start, long end) {

        // Passes start and end unchanged to ExerciseContract.getExercisesByDate; the rest of the
        // pipeline matches getAllExercises.
        return Observable.just(0).map(integer -> ManagerLoader.submitProviderRequest(
          new Loader(ValsaRexLifeApplication.getContext(), ExerciseContract.getExercisesByDate(start, end)))).map(
          cursor -> mapCursorToExerciseContractModels(cursor));
    }

    @Override public Observable<Boolean> haveDuplicateNameInDB(ExerciseModel exerciseModel) {

        // Emits true when the duplicate-name query returns at least one row, and a null cursor
        // counts as no duplicate. All whitespace is stripped from the title first, so "Push Up" is
        // queried as "PushUp". fromCallable defers the query to subscription time.
        return Observable.fromCallable(() -> {
            String titleWithoutSpaces = exerciseModel.getTitle().replaceAll("\\s", "");
            long idExercise = exerciseModel.getId();
            return ManagerLoader.submitProviderRequest(
              new Loader(ValsaRexLifeApplication.getContext(), ExerciseContract.getByNameDuplicate(titleWithoutSpaces, idExercise)));
        }).map(repeatedExercises -> {
            if (repeatedExercises == null) {
                return false;
            }
            boolean hasDuplicate = repeatedExercises.getCount() > 0;
            // The cursor is closed here after counting, since nothing downstream receives it.
            repeatedExercises.close();
            return hasDuplicate;
        });
    }

    @Override public Observable<Boolean> replaceDuplicatedExercise(ExerciseModel exerciseModel) {

        // This null check runs at call time and yields false without touching the provider.
        if (exerciseModel == null) {
            return Observable.just(false);
        }

        return Observable.fromCallable(() -> {
            long idExercise = exerciseModel.getId();
            String exerciseTitle = exerciseModel.getTitle();
            Cursor cursorExercises =
              ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(), ExerciseContract.getByNameDuplicate(exerciseTitle, idExercise)));

            // No rows means there is no stored exercise to merge into. The cursor is still closed
            // on this path before returning false.
            if (cursorExercises == null || cursorExercises.getCount() <= 0) {
                if (cursorExercises != null) {
                    cursorExercises.close();
                }
                return false;
            }

            // Removes this exercise and points its workouts at the already stored duplicate
            ArrayList<ContentProviderOperation> opsDeleteExercise = new ArrayList<>();
            ArrayList<ContentProviderOperation> opsReplaceWorkout = new ArrayList<>();
            // Example: for idExercise 5 and result rows with ids 5 and 9, row 5 is skipped. Row 9
            // adds a delete of exercise 5 plus an update moving workouts with EXERCISE_ID 5 over
            // to 9.
            while (cursorExercises.moveToNext()) {
                long exerciseToReplce = cursorExercises.getLong(cursorExercises.getColumnIndex(ExerciseContract.Contract.ID_EXERCISE.name()));
                // A row with the same id is the exercise itself rather than a duplicate, so it
                // produces no operations.
                if (exerciseToReplce == idExercise) {
                    continue;
                }

                ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ExerciseContract.getContentURI());
                builder.withSelection(ExerciseContract.Contract.ID_EXERCISE.name() + " = " + idExercise, null);
                opsDeleteExercise.add(builder.build());

                builder = ContentProviderOperation.newUpdate(WorkoutsContract.getContentURI());
                builder.withSelection(WorkoutsContract.Contract.EXERCISE_ID.name() + " = " + idExercise, null);
                builder.withValue(WorkoutsContract.Contract.EXERCISE_ID.name(), exerciseToReplce);
                // CHANGED_WORKOUT gets the current time, so each moved workout records when it was
                // repointed.
                builder.withValue(WorkoutsContract.Contract.CHANGED_WORKOUT.name(), System.currentTimeMillis());
                opsReplaceWorkout.add(builder.build());
            }
            cursorExercises.close();

            // The delete batch runs before the workout batch; if either one throws, the method
            // emits false.
            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", opsDeleteExercise);
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", opsReplaceWorkout);
            }
            catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        });
    }

    /**
     * Inserts a new exercise row. The model's dateTimeId becomes ID_EXERCISE, and TYPE stores the
     * enum name ("CARDIO" or "POWER"), which mapCursorToExerciseContractModel turns back with
     * valueOf. Booleans are stored as 1 or 0, and CHANGED_EXERCISE receives the current time.
     */
    @Override public Observable<Boolean> saveExercises(ExercisesContractModel exercisesContractModel) {

        return Observable.just(exercisesContractModel).map(exerciseModel -> {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ExerciseContract.getContentURI());
            builder.withValue(ExerciseContract.Contract.ID_EXERCISE.name(), exerciseModel.getDateTimeId());
            builder.withValue(ExerciseContract.Contract.TYPE.name(), exerciseModel.getType().name());
            builder.withValue(ExerciseContract.Contract.TITLE.name(), exerciseModel.getTitle());
            builder.withValue(ExerciseContract.Contract.DESCRIPTION.name(), exerciseModel.getDescription());
            builder.withValue(ExerciseContract.Contract.IS_CUSTOM.name(), exerciseModel.isCustomEx() ? 1 : 0);
            builder.withValue(ExerciseContract.Contract.CHANGED_EXERCISE.name(), System.currentTimeMillis());

            // Only cardio exercises carry the MET flag and the four intensity values. A POWER
            // insert leaves those columns out, and the reader likewise reads them only for CARDIO.
            if (exerciseModel.getType() == ExercisesContractModel.ExerciseType.CARDIO) {
                builder.withValue(ExerciseContract.Contract.USE_MET.name(), exerciseModel.isUseMet() ? 1 : 0);
                builder.withValue(ExerciseContract.Contract.DEFAULT_INTENSITY.name(), exerciseModel.getDefaultIntensity());
                builder.withValue(ExerciseContract.Contract.LOW_INTENSITY.name(), exerciseModel.getLowIntensity());
                builder.withValue(ExerciseContract.Contract.MIDDLE_INTENSITY.name(), exerciseModel.getMiddleIntensity());
                builder.withValue(ExerciseContract.Contract.HIGH_INTENSITY.name(), exerciseModel.getHighIntensity());
            }

            // A new row always starts active, whatever the model's activeEx holds.
            builder.withValue(ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name(), 1);
            ops.add(builder.build());
            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            }
            catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        });
    }

    /**
     * Flags each listed id with IS_DUPLICATION_ERROR in one batch, one update per id, and an empty
     * list yields an empty batch. Emits false if the batch throws.
     */
    @Override public Observable<Boolean> updateidExerciseWithError(List<Long> idExercisesDuplicated) {

        return Observable.just(idExercisesDuplicated).map(idDuplicatedExerciseList -> {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            for (Long idExercise : idDuplicatedExerciseList) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ExerciseContract.getContentURI());
                builder.withSelection(ExerciseContract.Contract.ID_EXERCISE.name() + " = " + idExercise, null);
                // Written as the string "1"; the reader treats the column as set when getInt
                // returns 1.
                builder.withValue(ExerciseContract.Contract.IS_DUPLICATION_ERROR.name(), "1");
                ops.add(builder.build());
            }
            try {
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            }
            catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        });
    }

    /**
     * Builds one model from the cursor's current row, so the caller must position the cursor
     * first. TYPE is parsed with ExerciseType.valueOf, which throws IllegalArgumentException for
     * text that is not a constant name. Integer flag columns become true only when they hold
     * exactly 1.
     */
    private ExercisesContractModel mapCursorToExerciseContractModel(Cursor cursor) {

        ExercisesContractModel exerciseModel = new ExercisesContractModel().setDateTimeId(
          cursor.getLong(cursor.getColumnIndex(ExerciseContract.Contract.ID_EXERCISE.name()))).setType(ExercisesContractModel.ExerciseType.valueOf(
          cursor.getString(cursor.getColumnIndex(ExerciseContract.Contract.TYPE.name())))).setTitle(
          cursor.getString(cursor.getColumnIndex(ExerciseContract.Contract.TITLE.name()))).setDescription(
          cursor.getString(cursor.getColumnIndex((ExerciseContract.Contract.DESCRIPTION.name())))).setCustomEx(
          cursor.getInt(cursor.getColumnIndex(ExerciseContract.Contract.IS_CUSTOM.name())) == 1).setLatestChange(
          cursor.getLong(cursor.getColumnIndex(ExerciseContract.Contract.CHANGED_EXERCISE.name()))).setActiveEx(
          cursor.getInt(cursor.getColumnIndex(ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name())) == 1).setDuplicationError(
          cursor.getInt(cursor.getColumnIndex(ExerciseContract.Contract.IS_DUPLICATION_ERROR.name())) == 1);

        // Cardio-only columns are read just for CARDIO rows. For POWER rows the MET flag and the
        // intensities keep their defaults of false and 0.
        if (exerciseModel.getType() == ExercisesContractModel.ExerciseType.CARDIO) {
            exerciseModel.setUseMet(cursor.getInt(cursor.getColumnIndex(ExerciseContract.Contract.USE_MET.name())) == 1)
                         .setDefaultIntensity(cursor.getFloat(cursor.getColumnIndex(ExerciseContract.Contract.DEFAULT_INTENSITY.name())))
                         .setLowIntensity(cursor.getFloat(cursor.getColumnIndex(ExerciseContract.Contract.LOW_INTENSITY.name())))
                         .setMiddleIntensity(cursor.getFloat(cursor.getColumnIndex(ExerciseContract.Contract.MIDDLE_INTENSITY.name())))
                         .setHighIntensity(cursor.getFloat(cursor.getColumnIndex((ExerciseContract.Contract.HIGH_INTENSITY.name()))));
        }

        return exerciseModel;
    }

    /**
     * Returns an empty list, not null, for a null or empty cursor. Rows are read with moveToNext
     * from the cursor's current position, which for a fresh query cursor is before the first row.
     */
    @Nullable
    private List<ExercisesContractModel> mapCursorToExerciseContractModels(Cursor cursor) {

        List<ExercisesContractModel> exerciseModelList = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0) {
            return exerciseModelList;
        }

        while (cursor.moveToNext()) {
            exerciseModelList.add(mapCursorToExerciseContractModel(cursor));
        }

        // The cursor is closed once its last row has been read.
        cursor.close();
        return exerciseModelList;
    }
}
