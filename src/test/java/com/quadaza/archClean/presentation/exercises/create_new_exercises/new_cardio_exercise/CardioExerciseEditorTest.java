/*
 * Tests custom cardio exercises from creation to use. save fills the editor's title and kcal rate
 * and taps save without waiting. customTitles concatenates the titles of all custom exercises, so
 * exactly one "Skipping" reads "Skipping" and two would read "SkippingSkipping". Saves and loads
 * finish off the main thread, so each wait polls at most 100 × 20 ms, idling the main looper
 * between checks, before asserting. The later tests go from the catalog to WorkoutActivity and its
 * calorie figure, and edit a stored workout from three days ago.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;

import com.obletix.dialog.TimePickerDialogFragment;
import com.quadaza.archClean.data.repositories.exercise_contract.ExerciseContractRepository;
import com.quadaza.archClean.data.storage.exercises_contract.ExerciseContractPersistence;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractPersistence;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseCatalogActivity;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExercisesFragment;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutActivity;

import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Job exercise: a custom cardio exercise is created from the catalog's editor; a second one under the same name is refused; its workout burns its typed rate. */
@RunWith(StartApp.DeviceRunner.class)
public class CardioExerciseEditorTest {

    @Test
    public void newExerciseIsStoredAndItsNameCannotBeTakenTwice() throws Exception {
        // Waits until the row exists and the editor is finishing, meaning it closed itself after a
        // successful save.
        CardioExerciseEditorActivity first = save("Skipping", "600");
        for (int i = 0; i < 100 && (customTitles().isEmpty() || !first.isFinishing()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(first.isFinishing());
        assertEquals("Skipping", customTitles());

        // The same title with a different rate. The name alone must clash.
        CardioExerciseEditorActivity second = save("Skipping", "300");
        // Waits for the title field to get an error, which is set asynchronously after the name
        // check.
        for (int i = 0; i < 100 && second.<EditText>findViewById(R.id.ex_editor_title).getError() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(second.<EditText>findViewById(R.id.ex_editor_title).getError());
        // The refused editor stays open, and the titles still read a single "Skipping".
        assertFalse(second.isFinishing());
        assertEquals("Skipping", customTitles());
    }

    @Test
    public void exerciseChosenInTheCatalogOpensItsWorkoutWithTheStartTime() throws Exception {
        save("Skipping", "600");
        for (int i = 0; i < 100 && customTitles().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // TYPE_EXTRA CARDIO makes the catalog show its cardio lists.
        Intent catalogIntent = new Intent(RuntimeEnvironment.getApplication(), ExerciseCatalogActivity.class)
                .putExtra(ExerciseCatalogActivity.TYPE_EXTRA, ExerciseModel.ExerciseType.CARDIO);
        ExerciseCatalogActivity catalog = Robolectric.buildActivity(ExerciseCatalogActivity.class, catalogIntent).setup().get();
        RecyclerView own = null;
        // Polls until the CustomExercisesFragment is attached and its list has items. own stays
        // null until the fragment's view exists.
        for (int i = 0; i < 100 && (own == null || own.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment f : catalog.getSupportFragmentManager().getFragments()) {
                if (f instanceof CustomExercisesFragment) own = f.getView().findViewById(R.id.ex_catalog_list);
            }
        }
        // A RecyclerView creates item views only during layout, so it is measured and laid out at
        // 1080×1920 to give getChildAt(0) a view to click.
        own.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        own.layout(0, 0, 1080, 1920);
        own.getChildAt(0).performClick();

        // The intent from the catalog click builds WorkoutActivity, so the workout opens with
        // exactly the extras the catalog sent.
        Intent workout = Shadows.shadowOf(catalog).getNextStartedActivity();
        WorkoutActivity activity = Robolectric.buildActivity(WorkoutActivity.class, workout).setup().get();
        ShadowLooper.idleMainLooper();
        EditText startTime = activity.findViewById(R.id.ex_cardio_perform_start_time);
        // The start time field is already filled in by the workout screen when it opens.
        assertFalse(startTime.getText().toString().isEmpty());

        // 30 minutes of it burn the typed 600 by the app's rule: minutes x body weight x rate / 60
        float kg = DI.getInstance().componentManager().appComponent().getIWeightContractValidate()
                .getActualWeightForTime(System.currentTimeMillis()).toBlocking().first().getValue();
        // The expected figure is minutes × body weight × rate / 60, rounded, with the unit as the
        // header renders it. For example, 70 kg gives 30 × 70 × 600 / 60 = 21000.
        String burned = Math.round(30 * kg * 600 / 60f) + " Ккал";
        View header = activity.findViewById(R.id.my_view);
        activity.<EditText>findViewById(R.id.ex_cardio_perform_duration).setText("30");
        // Polls the header's combined text. The burned figure updates asynchronously after the
        // duration is typed.
        for (int i = 0; i < 100 && !Shadows.shadowOf(header).innerText().contains(burned); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The header text is the failure message, so a mismatch shows what was actually rendered.
        assertTrue(Shadows.shadowOf(header).innerText(), Shadows.shadowOf(header).innerText().contains(burned));
    }

    @Test
    public void aTimePickedForAnEarlierWorkoutKeepsItsDay() throws Exception {
        // The repository is built directly on new persistences, bypassing DI, to store a workout
        // in the past.
        ExerciseContractRepository repository = new ExerciseContractRepository(new ExerciseContractPersistence(), new WorkoutContractPersistence());
        // A custom, active cardio exercise with dateTimeId 1. The workout below refers to it
        // through exerciseID 1.
        ExercisesContractModel run = new ExercisesContractModel().setDateTimeId(1).setType(ExercisesContractModel.ExerciseType.CARDIO)
                .setTitle("Run").setDescription("").setCustomEx(true).setActiveEx(true).setDefaultIntensity(8);
        repository.saveExercises(run).toBlocking().first();
        // Three days back, so the workout's date differs from today. A time pick that moved the
        // date to today would fail the last assertion.
        long start = System.currentTimeMillis() - 3 * 24 * 3600_000L;
        repository.saveWorkout(new WorkoutContractModel().setDateTimeID(2).setExercise(run).setExerciseID(1).setStartTime(start).setDuration(30)
                .setCurrentIntensity(WorkoutContractModel.ExerciseIntensity.DEFAULT_INTENSITY).setNote("").setActive(true)).toBlocking().first();
        // EDIT_WORKOUT with the id 2 given to the stored workout opens that workout for editing.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class)
                .putExtra("workout_params", WorkoutModel.WorkoutParams.EDIT_WORKOUT).putExtra(WorkoutActivity.WORKOUT_ID, 2L);
        WorkoutActivity activity = Robolectric.buildActivity(WorkoutActivity.class, edit).setup().get();
        String day = DateUtils.formatDateTime(activity, start, DateUtils.FORMAT_SHOW_DATE);
        EditText date = null;
        // Polls until the date field shows the stored workout's day, fetching the field again each
        // round.
        for (int i = 0; i < 100 && (date == null || !day.contentEquals(date.getText())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            date = activity.findViewById(R.id.ex_cardio_perform_start_date);
        }

        // Tapping the time field opens the picker, which is found by the tag "time_picker_dialog".
        activity.findViewById(R.id.ex_cardio_perform_start_time).performClick();
        ShadowLooper.idleMainLooper();
        ((TimePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("time_picker_dialog")).onTimeSet(null, 9, 15);
        // Expected time: 9:15 on today's calendar. Only the time is formatted, so the day of this
        // Calendar does not matter.
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.HOUR_OF_DAY, 9);
        picked.set(Calendar.MINUTE, 15);
        String time = DateUtils.formatDateTime(activity, picked.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
        EditText timeField = activity.findViewById(R.id.ex_cardio_perform_start_time);
        for (int i = 0; i < 100 && !time.contentEquals(timeField.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(time, timeField.getText().toString());
        // After the pick, the date field still shows the day three days back.
        assertEquals(day, date.getText().toString());
    }

    /**
     * Does not wait for the save to finish. Callers poll customTitles or the editor state
     * themselves.
     */
    private static CardioExerciseEditorActivity save(String title, String kcalPerHour) {
        CardioExerciseEditorActivity activity = Robolectric.buildActivity(CardioExerciseEditorActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.ex_editor_title).setText(title);
        activity.<EditText>findViewById(R.id.ex_cardio_editor_def_value).setText(kcalPerHour);
        activity.findViewById(R.id.ex_editor_save_btn).performClick();
        return activity;
    }

    private static String customTitles() {
        StringBuilder titles = new StringBuilder();
        // The cursor is closed by try-with-resources. Titles are appended without a separator, in
        // the query's order.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ExerciseContract.getCustomExerciseList(), null, null, null, null)) {
            while (c.moveToNext()) titles.append(c.getString(c.getColumnIndex(ExerciseContract.Contract.TITLE.name())));
        }
        return titles.toString();
    }
}
