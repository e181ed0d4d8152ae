/*
 * The screen from which a workout is started. onCreate reads the optional type extra, which the
 * tab fragments read back through getExerciseType, sets a matching title and builds three tabs
 * over a pager. The fragments call back into this activity: a chosen exercise or recent workout
 * opens the workout screen, and an edit request opens the editor that matches the exercise's own
 * type. The menu offers a single search dialog and an editor for a new exercise.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise.CardioExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise.PowerExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExercisesFragment;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog.DefaultExerciseFragment;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialog;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog.RecentExercisesFragment;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutActivity;
import com.talsanor.onetracklife.R;

/**
 * Exercise catalog of one type (extra "type"; without it, all types): recent workouts, built-in
 * and own exercises in tabs, a search and the editor for a new exercise. Choosing an exercise
 * opens WorkoutActivity in place of this screen; the caller gets WorkoutActivity's result.
 */
public class ExerciseCatalogActivity extends AppCompatActivity {
    public static final String TYPE_EXTRA = "type";

    @Nullable
    private ExerciseModel.ExerciseType exerciseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.ex_catalog_activity);
        // The cast expects an ExerciseType under this key; a missing extra gives null.
        exerciseType = (ExerciseModel.ExerciseType) getIntent().getSerializableExtra(TYPE_EXTRA);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // A null type falls through both checks to the general title.
            actionBar.setTitle(exerciseType == ExerciseModel.ExerciseType.POWER ? "Силовые упражнения"
                    : exerciseType == ExerciseModel.ExerciseType.CARDIO ? "Кардио упражнения" : "Упражнения");
        }

        ViewPager pager = findViewById(R.id.ex_catalog_pager);
        // Tab titles in pager order, which getItem must follow: 0 recent, 1 built-in catalog, 2
        // own exercises.
        final String[] titles = {"Недавние", "Каталог", "Мои"};
        // FragmentPagerAdapter calls getItem only for a position it holds no fragment for yet, so
        // each tab gets one new fragment.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return RecentExercisesFragment.newInstance();
                    case 1:
                        return DefaultExerciseFragment.newInstance();
                    default:
                        // Any position from 2 up gives the own-exercises tab; a count of three
                        // keeps positions from going past it.
                        return CustomExercisesFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Opens on the built-in catalog tab rather than on recent workouts.
        pager.setCurrentItem(1);
        TabLayout tabs = findViewById(R.id.ex_catalog_tabs);
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ex_catalog_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.ex_catalog_search:
                // Looking the dialog up by tag keeps repeated taps, or a dialog restored by the
                // fragment manager, from stacking a second one.
                if (getSupportFragmentManager().findFragmentByTag("ExerciseSearchDialog") == null) {
                    SearchDialog.newInstance().show(getSupportFragmentManager(), "ExerciseSearchDialog");
                }
                return true;
            case R.id.ex_catalog_add:
                openEditor(null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    public ExerciseModel.ExerciseType getExerciseType() {
        return exerciseType;
    }

    public void onExerciseChosen(ExerciseModel exercise) {
        Intent intent = new Intent(this, WorkoutActivity.class);
        // A fresh workout built around the chosen exercise.
        intent.putExtra(WorkoutModel.WORKOUT_PARAMS_TAG, WorkoutModel.WorkoutParams.NEW_WORKOUT);
        intent.putExtra(WorkoutActivity.MODEL_OF_EXERCISE, exercise);
        openWorkout(intent);
    }

    public void onRecentWorkoutChosen(WorkoutModel workout) {
        Intent intent = new Intent(this, WorkoutActivity.class);
        // A new workout based on a past one, passed under WORKOUT_ID.
        intent.putExtra(WorkoutModel.WORKOUT_PARAMS_TAG, WorkoutModel.WorkoutParams.NEW_FROM_CREATED_WORKOUT);
        intent.putExtra(WorkoutActivity.WORKOUT_ID, workout);
        openWorkout(intent);
    }

    /**
     * Opens the editor for the given own exercise, or for a new one of the catalog's type when
     * exercise is null.
     */
    public void openEditor(@Nullable ExerciseModel exercise) {
        // An existing exercise picks its editor by its own type. A new one uses the catalog type,
        // and a null type, like any type other than POWER, opens the cardio editor.
        ExerciseModel.ExerciseType type = exercise != null ? exercise.getType() : exerciseType;
        Intent intent = new Intent(this, type == ExerciseModel.ExerciseType.POWER
                ? PowerExerciseEditorActivity.class : CardioExerciseEditorActivity.class);
        if (exercise != null) {
            // EXERCISE_MODEL is the base editor's key, reached through the cardio subclass; both
            // editors read it.
            intent.putExtra(CardioExerciseEditorActivity.EXERCISE_MODEL, exercise);
        }
        startActivity(intent);
    }

    private void openWorkout(Intent intent) {
        // The workout screen answers this screen's caller, which reloads its day afterwards.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // This screen leaves the back stack, so going back from the workout returns to the caller,
        // not to the catalog.
        finish();
    }
}
