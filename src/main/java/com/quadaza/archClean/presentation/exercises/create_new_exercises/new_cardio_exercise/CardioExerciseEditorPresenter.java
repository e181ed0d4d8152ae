/*
 * Runs the save flow of the cardio exercise editor. saveData first asks the interactor whether the
 * model's name already exists, and only when it does not does it call saveExercise to store the
 * model. Both requests go through the getIOToMainTransformer of RxSchedulersAbs before their
 * subscribers run. Loading is shown before the check and hidden once the check answers. Each
 * callback that touches the view checks isViewAttached first, because the view can detach while a
 * request is running.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise;

import android.widget.Toast;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Subscriber;

import timber.log.Timber;

public class CardioExerciseEditorPresenter extends AbstractPresenter<ICardioExerciseEditorView> {
    private static final String TAG = "CardioExerciseEditorPre";
    private IExercisesInteractor mIExercisesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;

    public CardioExerciseEditorPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    /**
     * Casts the view to the activity to get a Context for the toast, so callers check
     * isViewAttached first and the attached view must be that activity.
     */
    public void showToast(String message) {
        Toast.makeText((CardioExerciseEditorActivity) CardioExerciseEditorPresenter.this.getView(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * model is final because the anonymous subscriber passes it on to saveExercise.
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
                        // A failed check hides loading and shows a toast saying the name could not
                        // be checked; nothing is saved.
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            showToast("Не удалось проверить название упражнения");
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Loading is hidden here for both outcomes, before saveExercise starts, so
                        // the write request runs without the loading state.
                        if (isViewAttached()) getView().showLoading(false);
                        // True means the name already exists: the save is skipped and the view
                        // shows its duplicate error instead.
                        if (aBoolean) {
                            if (isViewAttached()) getView().showDuplicateError();
                        } else {
                            // successSave is reported by saveExercise once the stored result arrives.
                            saveExercise(model);
                        }
                    }
                });
    }

    /**
     * Called only after the duplicate check returned false; whether it counts as success depends
     * on the response data, not just on the request completing.
     */
    private void saveExercise(ExerciseModel model) {
        mIExercisesInteractor.saveExercises(model).compose(mRxSchedulersAbs.<ResponseRep<Boolean>>getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "saveExercise onError: ");
                        // Loading is not touched here, because saveData already hid it before this
                        // request began.
                        if (isViewAttached()) showToast("Не удалось сохранить упражнение");
                    }

                    @Override
                    public void onNext(ResponseRep<Boolean> responseRep) {
                        // A result that arrives after the view has detached is dropped; below,
                        // Boolean.TRUE.equals also treats null data as a failed save.
                        if (!isViewAttached()) return;
                        // A failed write still arrives as SUCCES, with false as its data.
                        if (Boolean.TRUE.equals(responseRep.getData())) getView().successSave();
                        else showToast("Не удалось сохранить упражнение");
                    }
                });
    }
}
