/*
 * Describes the workout table and builds content URIs whose "KEY_RAW" parameter holds raw SQL.
 * Most queries join each workout to its exercise row through EXERCISE_ID, and some also left-join
 * the approach rows. getWorkoutCaloriesByDay unions four getWorkoutCaloriesByIntensity fragments,
 * one per intensity. It then wraps them in layers that filter by time, total per local day and
 * pair each day with weight-value rows.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.exercises;

import android.net.Uri;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;

public class WorkoutsContract extends ValsaRexLifeContract {
    private static final String TAG = WorkoutsContract.class.getSimpleName();
    public final static String PATH = TAG;

    public enum Contract {
        ID_WORKOUT, EXERCISE_ID, START_TIME, DURATION, CHANGED_WORKOUT, NOTE, CURRENT_INTENSITY, IS_ACTIVE_WORKOUT;

        public String fullName() {
            return PATH + "." + name();
        }
    }

    public static Uri buildUri(String entryId) {
        return getContentURI().buildUpon().appendPath(entryId).build();
    }

    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.ID_WORKOUT.name());
    }

    /**
     * The left join keeps a workout without approaches as one row with null approach columns,
     * while a workout with three approaches comes back as three rows.
     */
    public static Uri getAllWorkouts() {
        String rawQuerry = "Select * FROM " + PATH + " INNER JOIN " + ExerciseContract.PATH + " ON (" + Contract.EXERCISE_ID.fullName() + " = " + ExerciseContract.Contract.ID_EXERCISE.fullName() + ") LEFT JOIN " +
                WorkoutApproachContract.PATH + " ON (" + Contract.ID_WORKOUT.fullName() + " = " + WorkoutApproachContract.Contract.WORKOUT_ID.fullName() + ") WHERE " + Contract.IS_ACTIVE_WORKOUT.fullName() +
                " = " + 1;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", rawQuerry).build();
    }

    public static Uri getWorkoutsByExerciseID(long workoutID) {
        String selectQuery = "Select " + Contract.ID_WORKOUT + " FROM " + PATH + " WHERE " + Contract.IS_ACTIVE_WORKOUT.fullName() + " = 1 AND " + Contract.EXERCISE_ID + " = " + workoutID;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectQuery).build();
    }

    /**
     * No active-flag condition, so workouts deactivated since the last sync are included.
     */
    public static Uri getWorkoutsChangedAfterLastSinc() {
        String selectQuery = "Select * FROM " + PATH + " INNER JOIN " + ExerciseContract.PATH + " ON (" + Contract.EXERCISE_ID.fullName() + " = " + ExerciseContract.Contract.ID_EXERCISE.fullName() + ") WHERE " +
                Contract.CHANGED_WORKOUT.fullName() + " >= " + ValsaRexLifePreferences.getLastSyncServer() + "";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectQuery).build();
    }

    public static Uri getWorkoutsByDate(long startTime, long endTime) {
        String selectQuery = "Select * FROM " + PATH + " INNER JOIN " + ExerciseContract.PATH + " ON (" + Contract.EXERCISE_ID.fullName() + " = " + ExerciseContract.Contract.ID_EXERCISE.fullName() + ") WHERE " + Contract.IS_ACTIVE_WORKOUT.fullName() + " = 1 AND " + Contract.START_TIME.fullName() + " >= " + startTime + " AND " + Contract.START_TIME.fullName() + " <= " + endTime + " ";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectQuery).build();
    }

    /**
     * Does not check the active flag; returns one row per approach of the workout.
     */
    public static Uri getWorkoutByID(long workoutID) {
        String selectQuery = "Select * FROM " + PATH + " INNER JOIN " + ExerciseContract.PATH + " ON (" + Contract.EXERCISE_ID.fullName() + " = " + ExerciseContract.Contract.ID_EXERCISE.fullName() + ") LEFT JOIN " + WorkoutApproachContract.PATH + " ON (" + Contract.ID_WORKOUT.fullName() + " = " + WorkoutApproachContract.Contract.WORKOUT_ID.fullName() + ") WHERE " + Contract.ID_WORKOUT.fullName() + " = " + workoutID;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectQuery).build();
    }

    /**
     * A limit of zero or less adds no LIMIT clause; 5 appends " LIMIT 5" after the ordering.
     */
    public static Uri getRecentWorkouts(int limit) {
        String end = (limit > 0) ? (" LIMIT " + limit) : ("");
        // With max as the only aggregate, SQLite takes the other grouped columns from the row
        // holding the latest CHANGED_WORKOUT. The result is one most recent active workout per
        // active exercise, newest first.
        String selectQuery = "select * from " +
                " (Select max( " + Contract.CHANGED_WORKOUT.name() + ") as " + Contract.CHANGED_WORKOUT.name() +
                " ," + Contract.DURATION.name() +
                " , " + Contract.ID_WORKOUT.name() +
                " , " + Contract.START_TIME.name() +
                " , " + Contract.NOTE.name() +
                " , " + Contract.CURRENT_INTENSITY.name() +
                " , " + Contract.EXERCISE_ID.name() +
                " , " + Contract.START_TIME.name() + " , " +
                Contract.IS_ACTIVE_WORKOUT.name() +  " " +
                "  FROM " + PATH + " WHERE " + Contract.IS_ACTIVE_WORKOUT.name() + " = 1 " +
                " group by " + Contract.EXERCISE_ID.name() + " " +
                ") " +
                " INNER JOIN " + ExerciseContract.PATH + " ON (" + Contract.EXERCISE_ID.name() + " = " + ExerciseContract.Contract.ID_EXERCISE.name() + ")" +
                " WHERE " + ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name() + " = 1 " +
                "ORDER BY " + Contract.CHANGED_WORKOUT.name() + " DESC " +
                end;
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", selectQuery).build();
    }


    // Sums cardio intensity * duration per local day and multiplies it by the weight valid at that time
    public static Uri getWorkoutCaloriesByDay(long startTime, long endTime) {
        // A workout whose CURRENT_INTENSITY matches none of the four names contributes nothing.
        String charts_intensity_mid = getWorkoutCaloriesByIntensity(WorkoutContractModel.ExerciseIntensity.MIDDLE_INTENSITY) + " UNION " +
                getWorkoutCaloriesByIntensity(WorkoutContractModel.ExerciseIntensity.LOW_INTENSITY) + " UNION " +
                getWorkoutCaloriesByIntensity(WorkoutContractModel.ExerciseIntensity.DEFAULT_INTENSITY) + " UNION " +
                getWorkoutCaloriesByIntensity(WorkoutContractModel.ExerciseIntensity.HIGH_INTENSITY);

        // The window excludes both ends, unlike getWorkoutsByDate.
        charts_intensity_mid = "select * from(" + charts_intensity_mid + ") " +
                "  WHERE  TIME  > " + startTime + " and  TIME  < " + endTime + " ";

        // date() turns TIME into a local date, and strftime with 'utc' converts that local
        // midnight back to epoch seconds, times 1000. In a zone two hours ahead of UTC, a 01:00
        // local workout gets the TIME of 22:00 UTC on the previous UTC day.
        charts_intensity_mid = "select SUM(   VALUE  ) as VALUE1" +
                " , strftime( '%s',date( TIME /1000, 'unixepoch', 'localtime'),'utc') *1000 as " +
                "TIME  from(" + charts_intensity_mid + ") " +
                " group by date( TIME /1000, 'unixepoch', 'localtime')";

        // The cross join pairs every day with all weight rows, so an empty weight table leaves no
        // result.
        String charts_weight_mid = "  SELECT * from " + WeightValuesContract.PATH;

        String queryChartsWorkout = "select * from (" + charts_intensity_mid + ") , (" + charts_weight_mid + ") ";

        // VALUE and TIMESTUMP_START come from the weight rows, since the daily side only has
        // VALUE1 and TIME. A day earlier than every TIMESTUMP_START drops out. With weight 70 and
        // VALUE1 1200, VALUE is 70 * 1200 / 60 = 1400.
        queryChartsWorkout = "select VALUE * VALUE1/60 as VALUE, TIME" +
                " from (" + queryChartsWorkout + ") " +
                "where TIME >= TIMESTUMP_START " +
                "order by TIMESTUMP_START";

        // Grouping without an aggregate leaves one row per day, taken from one of that day's
        // weight pairings.
        queryChartsWorkout = "select * from (" + queryChartsWorkout + ") group by TIME";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", queryChartsWorkout).build();
    }



    /**
     * Returns a SQL fragment that getWorkoutCaloriesByDay nests. The intensity name serves both as
     * a column of the exercise row and as the text matched in CURRENT_INTENSITY. For
     * MIDDLE_INTENSITY the fragment yields MIDDLE_INTENSITY * DURATION as VALUE, restricted to
     * rows where CURRENT_INTENSITY = 'MIDDLE_INTENSITY'.
     */
    public static String getWorkoutCaloriesByIntensity(WorkoutContractModel.ExerciseIntensity intensityName) {
        // Only exercises whose TYPE is the CARDIO name take part.
        String workoutExercises = "Select * FROM " + PATH +
                " INNER JOIN " + ExerciseContract.PATH +
                " ON (" + Contract.EXERCISE_ID.fullName() + " = " + ExerciseContract.Contract.ID_EXERCISE.fullName() + ")" +
                " WHERE " + ExerciseContract.Contract.TYPE.fullName() + " = '" + ExerciseModel.ExerciseType.CARDIO.name() + "'";
        return "select " + Contract.START_TIME  + " as TIME , " + intensityName.name() + " * " + Contract.DURATION + " as VALUE " +
                " FROM (" + workoutExercises + ") " +
                "where " + Contract.CURRENT_INTENSITY + " = '" + intensityName.name() + "'";
    }
    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }
}
