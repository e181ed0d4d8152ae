/*
 * Holds the single workout being created or edited and publishes every change to it through a
 * BehaviorSubject. A session starts with newWorkout, newWorkoutFromCreated or getWorkoutByID,
 * which set the current model. The setters and approach methods then change that same object and
 * republish it, and saveWorkout or delWorkout send it to the exercise repository. Weight is
 * fetched on an IO thread and results are applied on the Android main thread. setDuration and
 * setIntensityType apply their change only once a weight value arrives.
 */
package com.quadaza.archClean.business.interactor.exercises;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.presentation.exercises.exercises_models.CardioExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class WorkoutInteractor implements IWorkoutInteractor {
    /**
     * Upper bound applied in setDuration: 24 × 60 = 1440.
     */
    private static final int MAX_DURATION = 24 * 60;

    /**
     * Null until one of the session-starting calls sets it. Most other methods dereference it, so
     * they rely on that call having been made.
     */
    private WorkoutModel mCurrentWorkModel;

    IWeightContractValidate iIWeightContractValidate;
    IExerciseContractRepository iExerciseContractRepository;
    IOfssetRepository iOfssetRepository;

    IExerciseMapper iExerciseMapper;

    /**
     * Replays the latest model to each new subscriber, so a screen that subscribes late still gets
     * the current state.
     */
    BehaviorSubject<WorkoutModel> workoutModelBehaviorSubject = BehaviorSubject.create();

    public WorkoutInteractor(IWeightContractValidate iIWeightContractValidate,
                             IExerciseContractRepository iExerciseContractRepository,
                             IExerciseMapper iExerciseMapper,
                             IOfssetRepository iOfssetRepository) {
        this.iIWeightContractValidate = iIWeightContractValidate;
        this.iExerciseContractRepository = iExerciseContractRepository;
        this.iExerciseMapper = iExerciseMapper;
        this.iOfssetRepository = iOfssetRepository;
    }

    @Override
    public void addDistinctApproach(Approach approach) {
        // Deleting by id first makes a repeated add replace the old approach instead of
        // duplicating it.
        mCurrentWorkModel.delApproach(approach.getId());
        mCurrentWorkModel.addApproach(approach);
        //update subscribers
        updateListeners();
    }

    @Override
    public Observable<ResponseRep<Boolean>> delWorkout() {
        // Deletes by the current model's id.
        return iExerciseContractRepository.deleteWorkout(mCurrentWorkModel.getId());
    }

    @Override
    public void deleteApproach(long approachID) {
        mCurrentWorkModel.delApproach(approachID);
        updateListeners();
    }

    @Override
    public void getWorkoutByID(long exID) {
        // Pairs the current weight with the stored workout. The conversion and the kcal
        // calculation run together on the IO thread.
        Observable.zip(
                getWeight(Calendar.getInstance().getTimeInMillis()),
                iExerciseContractRepository.getWorkoutByID(exID),
                (weight, workRep) -> {
                    WorkoutModel workoutModel;
                    if (workRep.getType() == TypeResponseRep.SUCCES) {
                        workoutModel = iExerciseMapper
                                .convertWorkoutContractModelToWorkoutModel(workRep.getData());
                        // Same formula as getBurningKcal, applied to the freshly converted model
                        // before it becomes current.
                        workoutModel.setBurningKcal(workoutModel.getCurrentKcalPerHour() * workoutModel.getDuration() * weight / 60);
                    } else {
                        // A non-success response yields null, which becomes the current model and
                        // is published to listeners.
                        workoutModel = null;
                    }
                    return workoutModel;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkoutModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WorkoutModel workout) {
                        mCurrentWorkModel = workout;
                        updateListeners();
                    }
                });
    }

    @Override
    public void newWorkout(ExerciseModel exerciseModel) {
        // One timestamp serves as both the id and the latest-change time, so the two match.
        long timeNow = System.currentTimeMillis();
        mCurrentWorkModel = new WorkoutModel(exerciseModel)
                .setId(timeNow)
                .setDuration(ExerciseInteractor.DEFAULT_WORKOUT_DURATION)
                .setStartTime(iOfssetRepository.getCalendarByOffset().getTimeInMillis())
                .setLatestChangeTime(timeNow)
                .setActive(true);

        if (exerciseModel.getType() == ExerciseModel.ExerciseType.CARDIO) {
            // Picking a level starts at LOW_INTENSITY, and otherwise the exercise's default
            // intensity is used.
            mCurrentWorkModel.setCurrentIntensity(((CardioExerciseModel) exerciseModel).isSpecifyType()
                    ? CardioExerciseModel.ExerciseIntensity.LOW_INTENSITY
                    : CardioExerciseModel.ExerciseIntensity.DEFAULT_INTENSITY);
            // Kcal depend on weight, so a cardio workout is published after the weight arrives,
            // or without kcal if the weight lookup fails. Power workouts are published at once.
            getWeight(iOfssetRepository.getCalendarByOffset().getTimeInMillis())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Float>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            updateListeners();
                        }

                        @Override
                        public void onNext(Float weight) {
                            mCurrentWorkModel.setBurningKcal(getBurningKcal(weight));
                            updateListeners();
                        }
                    });
        } else {
            //update subscribers
            updateListeners();
        }
    }

    @Override
    public void newWorkoutFromCreated(WorkoutModel workoutModel) {
        // Ids become the current time plus the index, so they differ within one call. For example,
        // a time of 1000 and three approaches give 1000, 1001 and 1002. The list is changed in
        // place and then set back on the model.
        ArrayList<Approach> approaches = workoutModel.getApproachList();
        for (int i = 0; i < approaches.size(); i++) {
            approaches.get(i).setId(System.currentTimeMillis() + i);
        }

        // The reused workout gets a fresh id and start time, so it no longer carries the source
        // workout's id.
        mCurrentWorkModel = workoutModel.setId(System.currentTimeMillis())
                .setStartTime(iOfssetRepository.getCalendarByOffset().getTimeInMillis())
                .setLatestChangeTime(System.currentTimeMillis())
                .setActive(true)
                .setApproachList(approaches);
        //update subscribers
        updateListeners();
    }

    @NonNull
    @Override
    public Observable<ResponseRep<Boolean>> saveWorkout() {
        // Converts the current model at call time, so edits made after this call are not included.
        return iExerciseContractRepository.saveWorkout(iExerciseMapper.convertWorkoutModelToWorkoutContractModel(mCurrentWorkModel));
    }

    @Override
    public void setDuration(int duration) {
        // The duration change waits for a weight value. If the lookup fails, the new duration is
        // dropped.
        getWeight(Calendar.getInstance().getTimeInMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Float>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Float weight) {
                        // Values above the cap are clamped, so 2000 becomes 1440. Smaller values,
                        // including zero or negatives, pass unchanged.
                        mCurrentWorkModel.setDuration(duration <= MAX_DURATION ? duration : MAX_DURATION);
                        mCurrentWorkModel.setBurningKcal(getBurningKcal(weight));
                        updateListeners();
                    }
                });
    }

    @Override
    @Nullable
    public void setIntensityType(CardioExerciseModel.ExerciseIntensity ei) {
        // Kcal is recalculated with the new intensity once the weight arrives.
        getWeight(Calendar.getInstance().getTimeInMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Float>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Float weight) {
                        // Without a current model the intensity is not stored, but listeners are
                        // still notified.
                        if (mCurrentWorkModel != null) {
                            mCurrentWorkModel
                                    .setCurrentIntensity(ei)
                                    .setBurningKcal(getBurningKcal(weight));
                        }
                        updateListeners();
                    }
                });
    }

    @Override
    public void setNote(String note) {
        // Note and start time do not affect kcal, so they update and publish right away.
        mCurrentWorkModel.setNote(note);
        updateListeners();
    }

    @Override
    public void setStartTime(long time) {
        mCurrentWorkModel.setStartTime(time);
        updateListeners();
    }

    @Override
    public Observable<WorkoutModel> subscribeWorkoutModel() {
        // Exposes the subject as a plain observable so callers cannot push values into it.
        return workoutModelBehaviorSubject.asObservable();
    }

    /**
     * Uses the current model's duration and rate. For example, duration 45, weight 80 and rate 6
     * give 45 × 80 × 6 / 60 = 360.
     */
    private float getBurningKcal(Float weight) {
        return (mCurrentWorkModel.getDuration() * weight
                * mCurrentWorkModel.getCurrentKcalPerHour()) / 60;
    }

    private Observable<Float> getWeight(long time) {
        return iIWeightContractValidate.getActualWeightForTime(time)
                .map(weightContractModel -> {
                    return weightContractModel.getValue();
                });
    }

    /**
     * Pushes the same mutable model object each time, including null when no workout is loaded.
     */
    private void updateListeners() {
        workoutModelBehaviorSubject.onNext(mCurrentWorkModel);
    }
}
