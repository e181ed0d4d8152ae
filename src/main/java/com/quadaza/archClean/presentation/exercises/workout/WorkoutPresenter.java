/*
 * Forwards the activity's edits to the workout interactor and relays the interactor's
 * workout-model stream back to the attached view. The constructor subscribes once to
 * subscribeWorkoutModel, running work on IO and delivering on the main thread, and calls show for
 * each emission only while a view is attached. Load, new-workout and setter calls only change
 * interactor state; they rely on that stream to refresh the screen. Delete and save subscribe to
 * one-off results, log any error and ignore the success value.
 */
package com.quadaza.archClean.presentation.exercises.workout;

import com.quadaza.archClean.business.interactor.exercises.IWorkoutInteractor;
import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Subscriber;

import timber.log.Timber;

public class WorkoutPresenter extends AbstractPresenter<IView> {
    private IWorkoutInteractor mIExercisesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;
    private static final String TAG = "WorkoutPresenter";

    public WorkoutPresenter(IWorkoutInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;

        // The subscription starts in the constructor, before any view is attached; models emitted
        // while no view is attached are dropped by the null check in onNext.
        mIExercisesInteractor.subscribeWorkoutModel()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<WorkoutModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream, so after one the view gets no
                        // further models from this subscription.
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(WorkoutModel workoutModel) {
                        if (getView() != null)
                            getView().show(workoutModel);
                    }
                });

    }

    public void addDistinctApproach(Approach approach) {
        mIExercisesInteractor.addDistinctApproach(approach);
    }

    public void deleteApproach(long id) {
        mIExercisesInteractor.deleteApproach(id);
    }

    /**
     * The call passes no id, so the interactor deletes the workout it currently holds; failures
     * are only logged and the result is discarded.
     */
    public void deleteWorkout() {
        mIExercisesInteractor.delWorkout()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(ResponseRep<Boolean> booleanResponseRep) {

                    }
                });
    }

    /**
     * Nothing comes back to the caller; the screen updates only when the interactor emits the
     * workout on the stream subscribed in the constructor.
     */
    public void loadData(long workoutId) {
        mIExercisesInteractor.getWorkoutByID(workoutId);
    }

    public void newWorkout(ExerciseModel exerciseModel) {
        mIExercisesInteractor.newWorkout(exerciseModel);
    }

    public void newWorkoutFromCreated(WorkoutModel workoutModel) {
        mIExercisesInteractor.newWorkoutFromCreated(workoutModel);
    }

    /**
     * The save runs on IO with results on main; a success value is ignored and failures are only
     * logged, so the activity gets no confirmation before it closes.
     */
    public void saveWorkout(WorkoutModel workoutModel) {
        mIExercisesInteractor.saveWorkout()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(ResponseRep<Boolean> booleanResponseRep) {

                    }
                });
    }

    /**
     * These setters change interactor state only; the view refreshes only if the interactor emits
     * the updated model on its stream.
     */
    public void setDuration(int duration) {
        mIExercisesInteractor.setDuration(duration);
    }

    public void setIntensityType(CardioExerciseModel.ExerciseIntensity intensityType) {
        mIExercisesInteractor.setIntensityType(intensityType);
    }

    public void setNote(String note) {
        mIExercisesInteractor.setNote(note);
    }

    public void setStartTime(long startTime) {
        mIExercisesInteractor.setStartTime(startTime);
    }
}
