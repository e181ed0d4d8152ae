/*
 * Runs the save flow of the power exercise editor with the same two steps as the cardio editor,
 * but with the save request nested inside the duplicate check's subscriber. saveData shows
 * loading, and asks the interactor whether the model's name exists. If it does not, saveData
 * stores the model, and calls successSave only when the response data is true. Both requests pass
 * through the getIOToMainTransformer of RxSchedulersAbs. Each callback that touches the view
 * checks isViewAttached first. Here a failed duplicate check shows the same save-failed toast as a
 * failed save.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise;

import android.widget.Toast;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Subscriber;

import timber.log.Timber;

public class PowerExerciseEditorPresenter extends AbstractPresenter<IPowerExerciseEditorView> {
    private static final String TAG = "PowerExerciseEditorPres";
    private IExercisesInteractor mIExercisesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;

    public PowerExerciseEditorPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    /**
     * Casts the view to the activity to get a Context for the toast, so callers check
     * isViewAttached first and the attached view must be that activity.
     */
    public void showToast(String message) {
        Toast.makeText((PowerExerciseEditorActivity) PowerExerciseEditorPresenter.this.getView(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * model is final because the nested anonymous subscriber reads it when the duplicate check
     * answers.
     */
    void saveData(final ExerciseModel model) {
        if (isViewAttached()) getView().showLoading(true);
        mIExercisesInteractor.haveDuplicateNameInDB(model).compose(mRxSchedulersAbs.<Boolean>getIOToMainTransformer())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                        // A failed check hides loading and reports the save as failed; the save
                        // request is never started.
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            showToast("Не удалось сохранить упражнение");
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Loading is hidden for both outcomes before the nested save starts, so
                        // the write request runs without the loading state.
                        if (isViewAttached()) getView().showLoading(false);
                        // True means the name already exists: the save is skipped and the view
                        // shows its duplicate error instead.
                        if (aBoolean) {
                            if (isViewAttached()) getView().showDuplicateError();
                        } else {
                            // successSave fires once the save request answers, so it reflects the
                            // stored result, not only the passed duplicate check.
                            mIExercisesInteractor.saveExercises(model)
                                    .compose(mRxSchedulersAbs.<ResponseRep<Boolean>>getIOToMainTransformer())
                                    .subscribe(new Subscriber<ResponseRep<Boolean>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Loading is not touched here, because it was already
                                            // hidden when the duplicate check answered.
                                            Timber.tag(TAG).e(e, "onError: ");
                                            if (isViewAttached()) showToast("Не удалось сохранить упражнение");
                                        }

                                        @Override
                                        public void onNext(ResponseRep<Boolean> responseRep) {
                                            // A result that arrives after the view has detached is
                                            // dropped; below, Boolean.TRUE.equals also treats null
                                            // data as a failed save.
                                            if (!isViewAttached()) return;
                                            // A failed write still arrives as SUCCES, with false as its data.
                                            if (Boolean.TRUE.equals(responseRep.getData())) getView().successSave();
                                            else showToast("Не удалось сохранить упражнение");
                                        }
                                    });
                        }
                    }
                });
    }
}
