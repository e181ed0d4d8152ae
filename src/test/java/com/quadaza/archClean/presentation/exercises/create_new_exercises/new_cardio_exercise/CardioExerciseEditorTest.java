package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.EditText;

import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job exercise: a custom cardio exercise is created from the catalog's editor; a second one under the same name is refused. */
@RunWith(StartApp.DeviceRunner.class)
public class CardioExerciseEditorTest {

    @Test
    public void newExerciseIsStoredAndItsNameCannotBeTakenTwice() throws Exception {
        CardioExerciseEditorActivity first = save("Skipping", "600");
        for (int i = 0; i < 100 && customTitles().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(first.isFinishing());
        assertEquals("Skipping", customTitles());

        CardioExerciseEditorActivity second = save("Skipping", "300");
        for (int i = 0; i < 100 && second.<EditText>findViewById(R.id.ex_editor_title).getError() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(second.<EditText>findViewById(R.id.ex_editor_title).getError());
        assertFalse(second.isFinishing());
        assertEquals("Skipping", customTitles());
    }

    private static CardioExerciseEditorActivity save(String title, String kcalPerHour) {
        CardioExerciseEditorActivity activity = Robolectric.buildActivity(CardioExerciseEditorActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.ex_editor_title).setText(title);
        activity.<EditText>findViewById(R.id.ex_cardio_editor_def_value).setText(kcalPerHour);
        activity.findViewById(R.id.ex_editor_save_btn).performClick();
        return activity;
    }

    private static String customTitles() {
        StringBuilder titles = new StringBuilder();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ExerciseContract.getCustomExerciseList(), null, null, null, null)) {
            while (c.moveToNext()) titles.append(c.getString(c.getColumnIndex(ExerciseContract.Contract.TITLE.name())));
        }
        return titles.toString();
    }
}
