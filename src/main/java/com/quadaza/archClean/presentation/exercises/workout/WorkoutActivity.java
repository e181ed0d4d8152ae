/*
 * Hosts the screen for creating or editing a single workout. onCreate injects the presenter,
 * attaches the activity as its view, and reads the intent's "workout_params" extra to choose one
 * of three starts: a new workout from an exercise, a copy of a passed WorkoutModel, or a stored
 * workout loaded by id. The presenter pushes each updated WorkoutModel back through show. show
 * redraws the collapsing header, adds the cardio or power fragment once, republishes the model on
 * a BehaviorSubject that fragments read via subscribeToActivity, and rebuilds the options menu.
 * Fragment edits go the other way, through the callback methods, straight to the presenter.
 */
package com.quadaza.archClean.presentation.exercises.workout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.quadaza.archClean.presentation.exercises.workout.custom_views.collapsing_card.CustomCollapsingView;
import com.quadaza.archClean.presentation.exercises.workout.dialogs.ExerciseDescriptionDialog;
import com.quadaza.archClean.presentation.exercises.workout.fragments.CardioWorkoutFragment;
import com.quadaza.archClean.presentation.exercises.workout.fragments.ICardioFragmentCallBack;
import com.quadaza.archClean.presentation.exercises.workout.fragments.IPowerFragmentCallBack;
import com.quadaza.archClean.presentation.exercises.workout.fragments.PowerWorkoutFragment;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.core.IModel;
import com.quadaza.valsarex.onetrakshare.customViews.exercises.CardioExerciseCVModel;
import com.quadaza.valsarex.onetrakshare.customViews.exercises.PowerExerciseCVModel;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class WorkoutActivity extends AppCompatActivity implements View.OnClickListener ,
        IView , ICardioFragmentCallBack , IPowerFragmentCallBack {

    /**
     * Intent extra key that holds different things per mode: a serialized WorkoutModel for
     * NEW_FROM_CREATED_WORKOUT, but a long id for EDIT_WORKOUT.
     */
    public static final String WORKOUT_ID = "workout_id";
    public static final String MODEL_OF_EXERCISE = "exercise_model";
    private static final String TAG = "WorkoutActivity";
    /**
     * Set only by startFragment; show treats null as "no fragment added yet".
     */
    private Fragment fragment;
    private ExerciseDescriptionDialog mDescriptionDialog;
    private CustomCollapsingView mCustomCollapsingView;
    /**
     * Null until the presenter's first show, except in NEW_FROM_CREATED_WORKOUT, where onCreate
     * fills it from the intent; the menu and save code read it.
     */
    @Nullable
    private WorkoutModel mWorkoutModel;
    private WorkoutModel.WorkoutParams workoutParams;
    private MenuItem shareMenuItem;
    /**
     * Desired share visibility, kept apart from shareMenuItem because that item is replaced each
     * time the menu is recreated.
     */
    boolean lastStateShareBtn = false;

    @Inject
    WorkoutPresenter mPresenter;

    /**
     * Replays the latest WorkoutModel to each new subscriber, so a fragment that subscribes after
     * show still receives the current model.
     */
    private BehaviorSubject<WorkoutModel> workoutModelBehaviorSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.ex_workout_activity);

        mCustomCollapsingView = findViewById(R.id.my_view);

        AppCompatButton addExerciseButton = findViewById(R.id.workout_activity_add_btn);
        addExerciseButton.setOnClickListener(this);

        // Injection has to come before attachView and the presenter calls below, because
        // mPresenter stays null until this line runs.
        DI.getInstance().componentManager().appComponent().plus(
                new ExerciseModule())
                .injectExercisePerformancePresenter(this);

        // Attaching before the newWorkout or loadData calls lets a model the interactor emits in
        // response reach show.
        mPresenter.attachView(this);

        // If the value matches none of the three modes, no presenter call is made and nothing is
        // shown until a model is emitted.
        workoutParams = (WorkoutModel.WorkoutParams) getIntent().getExtras().getSerializable("workout_params");

        if(workoutParams == WorkoutModel.WorkoutParams.NEW_WORKOUT) {
            mPresenter.newWorkout((ExerciseModel) getIntent().getSerializableExtra(MODEL_OF_EXERCISE));
        } else if(workoutParams == WorkoutModel.WorkoutParams.NEW_FROM_CREATED_WORKOUT) {
            mWorkoutModel = (WorkoutModel)getIntent().getExtras().getSerializable(WORKOUT_ID);
            mPresenter.newWorkoutFromCreated(mWorkoutModel);
        } else if (workoutParams == WorkoutModel.WorkoutParams.EDIT_WORKOUT){
            long workoutId = getIntent().getExtras().getLong(WORKOUT_ID);
            mPresenter.loadData(workoutId);
            // In edit mode the button is only relabelled; it still runs addExercise, which saves
            // the workout.
            addExerciseButton.setText("СОХРАНИТЬ УПРАЖНЕНИЕ");
        }

        // setToolbar reads the toolbar from mCustomCollapsingView, so it must run after that view
        // is looked up above.
        setToolbar();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's stream subscriber finds no view and skips show, so the
        // destroyed activity is not updated.
        mPresenter.detachView();
    }

    @Override
    public void addDistinctApproach(Approach approach) {
        mPresenter.addDistinctApproach(approach);
    }

    @Override
    public void deleteApproach(long approachId) {
        mPresenter.deleteApproach(approachId);
    }

    /**
     * The flag remembers the state so onCreateOptionsMenu can restore it. shareMenuItem is null
     * until the menu has been created.
     */
    public void offShareBtn() {
        Log.e(TAG, "offShareBtn");
        lastStateShareBtn = false;
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(false);
            shareMenuItem.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The add button is the only view given this listener, so every click is treated as a
        // save.
        addExercise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.tag(TAG).e("onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.exercises_collapsing_menu, menu);
        ExerciseModel exerciseModel;
        // Before the first show mWorkoutModel may be null, so the exercise comes from the intent
        // extra, which only NEW_WORKOUT supplies.
        if (mWorkoutModel != null) {
            exerciseModel = mWorkoutModel.getExercise();
        } else {
            exerciseModel = (ExerciseModel) getIntent().getSerializableExtra(MODEL_OF_EXERCISE);
        }
        shareMenuItem = menu.findItem(R.id.exercise_share);

        boolean isInfoVisible = (exerciseModel != null && exerciseModel.getDescription() != null && exerciseModel.getDescription().length() > 0);
        boolean isDeleteVisible = workoutParams == WorkoutModel.WorkoutParams.EDIT_WORKOUT;

        // Items are addressed by position in the inflated menu, so reordering the menu resource
        // changes which items these flags control.
        menu.getItem(1).setVisible(isInfoVisible);
        menu.getItem(2).setVisible(isDeleteVisible);

        // invalidateOptionsMenu rebuilds the menu and creates a new shareMenuItem, so the last share
        // state is applied again here.
        if (lastStateShareBtn)
            onShareBtn();
        else offShareBtn();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Deletion runs asynchronously, and the screen closes at once without waiting for
                // its result.
                mPresenter.deleteWorkout();
                onBackPressed();
                return true;
            case R.id.info:
                // The guard stops a second tap from stacking another dialog; the dismiss listener
                // clears the field so a later tap can open one again.
                if (mDescriptionDialog == null) {
                    mDescriptionDialog = ExerciseDescriptionDialog.newInstance(mWorkoutModel.getExercise().getDescription());
                    mDescriptionDialog.setOnDismissListener(() -> mDescriptionDialog = null);
                    mDescriptionDialog.show(getSupportFragmentManager(), "description_dialog");
                }
                return true;
            case R.id.exercise_share: {
                // Before any model has been shown there is nothing to share, so the tap is
                // consumed and does nothing.
                if(mWorkoutModel != null) {
                    ShareActivity.Companion.activityStart(this, sharingModelMapper(mWorkoutModel));
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onShareBtn() {
        Log.e(TAG, "onShareBtn");
        lastStateShareBtn = true;
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(true);
            shareMenuItem.setEnabled(true);
        }
    }

    @Override
    public void setDuration(int duration) {
        mPresenter.setDuration(duration);
    }

    @Override
    public void setIntensityType(CardioExerciseModel.ExerciseIntensity intensity) {
        mPresenter.setIntensityType(intensity);
    }

    @Override
    public void setNote(String note) {
        mPresenter.setNote(note);
    }

    @Override
    public void setStartTime(long startTime) {
        mPresenter.setStartTime(startTime);
    }

    @Override
    public void show(WorkoutModel workoutModel) {
        mWorkoutModel = workoutModel;
        // The header is redrawn on every emitted model, so values such as burned kcal follow each
        // edit.
        createMyView();

        // The fragment type is fixed by the first model's exercise type; later models reach the
        // fragment only through the subject.
        if (fragment == null)
            startFragment();

        workoutModelBehaviorSubject.onNext(workoutModel);
        // Runs onCreateOptionsMenu again so that info visibility now uses the exercise of the
        // model just received.
        invalidateOptionsMenu();

        // Sharing is only offered for an existing workout: cardio always, power only with approaches
        if (workoutParams == WorkoutModel.WorkoutParams.EDIT_WORKOUT) {

            Log.e(TAG, "onCreateOptionsMenu: workoutParams == WorkoutModel.WorkoutParams.EDIT_WORKOUT && lastStateShareBtn");
            // Any exception while reading the model, for example a null exercise or a null
            // approach list, falls back to hiding share.
            try {
                if (mWorkoutModel.getExercise().getType() == ExerciseModel.ExerciseType.CARDIO) {
                    Log.e(TAG, "mWorkoutModel.getExercise().getType()==CARDIO");
                    onShareBtn();
                } else if (!mWorkoutModel.getApproachList().isEmpty()) {
                    Log.e(TAG, "!mWorkoutModel.getApproachList().isEmpty()");
                    onShareBtn();
                } else {
                    Log.e(TAG, "else");
                    offShareBtn();
                }
            } catch (Exception e) {
                Log.e(TAG, "catch");
                offShareBtn();
            }
        } else {
            Log.e(TAG, "workoutParams != WorkoutModel.WorkoutParams.EDIT_WORKOUT");
            offShareBtn();
        }
    }

    @Override
    public Observable<WorkoutModel> subscribeToActivity() {
        // The subject is exposed read-only, so subscribers can observe models but cannot push new
        // ones into it.
        return workoutModelBehaviorSubject.asObservable();
    }


    /**
     * Checks run in order: the duration must be positive for every type, and power exercises also
     * need at least one approach. For example, a power workout with duration 30 and no approaches
     * shows the second toast and stays open. When both checks pass, it stamps the current time in
     * milliseconds, asks the presenter to save, and closes without waiting for the save to finish.
     */
    void addExercise() {
        if (mWorkoutModel.getDuration() <= 0) {
            Toast.makeText(this, "Введите продолжительность упражнения", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mWorkoutModel.getExercise().getType() == ExerciseModel.ExerciseType.POWER && mWorkoutModel.getApproachList().size() == 0) {
            Toast.makeText(this, "Упражнение не может быть добавлено \nбез информации о подходах ", Toast.LENGTH_SHORT).show();
            return;
        }

        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_EXERCISE_EX_CAL_BURN);

        mWorkoutModel.setLatestChangeTime(Calendar.getInstance().getTimeInMillis());

        mPresenter.saveWorkout(mWorkoutModel);
        onBackPressed();
    }

    /**
     * Fills the header from the current model. Power shows the alert view and the lift icon, with
     * a value of 0. Cardio hides the alert view and shows burned kcal rounded, so 152.6 becomes
     * 153. Any other type keeps the defaults: cardio icon, empty subtitle and 0. The unit label is
     * the same in every case.
     */
    private void createMyView() {

        String title = mWorkoutModel.getExercise().getTitle();
        String subtitle = "";
        String extraDescription = "";
        String unit = "Ккал";
        int value = 0;
        int imageID = com.example.onboarding.R.drawable.ic_cardio_ex;

        if (mWorkoutModel.getExercise().getType() == ExerciseModel.ExerciseType.POWER) {
            mCustomCollapsingView.showAlertView(true);
            subtitle = "Силовые";
            imageID = com.example.onboarding.R.drawable.ic_lift_ex;
        } else if (mWorkoutModel.getExercise().getType() == ExerciseModel.ExerciseType.CARDIO) {
            mCustomCollapsingView.showAlertView(false);
            subtitle = "Кардио";
            value = Math.round(mWorkoutModel.getBurningKcal());
        }

        mCustomCollapsingView.setTextTitle(title)
                .setTextSubtitle(subtitle)
                .setTextValue(String.valueOf(value))
                .setTextUnit(unit)
                .setTextExtraDescription(extraDescription)
                .setImageID(imageID)
                .applyChanges();
    }

    /**
     * Maps an intensity to its display label for the share card; the initial value also covers any
     * constant the switch does not list.
     */
    private String getIntensityTypeName(CardioExerciseModel.ExerciseIntensity exerciseIntensity) {
        String result = "По-умолчанию";

        switch (exerciseIntensity) {
            case LOW_INTENSITY:
                result = "Низкая";
                break;
            case MIDDLE_INTENSITY:
                result = "Средняя";
                break;
            case HIGH_INTENSITY:
                result = "Высокая";
                break;
            case DEFAULT_INTENSITY:
                result = "По-умолчанию";
                break;
        }


        return result;
    }

    /**
     * Adds weight times repeats for each approach. For example, 50 × 10 plus 60 × 8 gives 500 +
     * 480 = 980, and an empty list gives 0.
     */
    private int getTotalWeightFromWorkout(List<Approach> approachList) {

        int totalWeight = 0;

        for(Approach approach : approachList) {
            totalWeight += approach.getWeight() * approach.getRepeats();
        }

        return totalWeight;
    }



    /**
     * The action bar comes from the collapsing view's toolbar; its title is hidden, and the back
     * arrow calls onBackPressed just like the system back button.
     */
    private void setToolbar() {
        Toolbar toolbar = mCustomCollapsingView.getToolbar();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    @NonNull
    private IModel sharingModelMapper(WorkoutModel workoutModel) {
        if(workoutModel.getExercise().getType() == ExerciseModel.ExerciseType.CARDIO) {
            return new CardioExerciseCVModel(workoutModel.getStartTime(), Math.round(workoutModel.getBurningKcal()),
                    workoutModel.getExercise().getTitle(), workoutModel.getDuration(), getIntensityTypeName(workoutModel.getCurrentIntensityType()));
        } else {
            return new PowerExerciseCVModel(workoutModel.getStartTime(), getTotalWeightFromWorkout(workoutModel.getApproachList()),
                    workoutModel.getExercise().getTitle(), workoutModel.getDuration());
        }
    }

    private void startFragment() {

        // The enum name doubles as the fragment tag, so the added fragment can be found by its
        // exercise type name.
        String type =  mWorkoutModel.getExercise().getType().name();
        FragmentManager fm = getSupportFragmentManager();

        if (type == ExerciseModel.ExerciseType.CARDIO.name()) {
            fragment = CardioWorkoutFragment.newInstance();
        } else {
            fragment = PowerWorkoutFragment.newInstance();
        }

        // replace removes any fragment already in the container before adding this one.
        fm.beginTransaction()
                .replace(R.id.fragment_container, fragment, type)
                .commit();
    }
}
