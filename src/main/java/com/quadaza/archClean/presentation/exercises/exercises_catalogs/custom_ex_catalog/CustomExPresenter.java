package com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialogPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Subscriber;
import timber.log.Timber;

/**
 * The user's own exercises of one type: loading, deleting, and resolving a name that clashes with
 * a built-in exercise.
 */
public class CustomExPresenter extends AbstractPresenter<IView> {
    private static final String TAG = "CustomExPresenter";
    private IExercisesInteractor mIExercisesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;

    public CustomExPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    /**
     * A null type keeps every exercise. The first exercise marked as a duplicate is offered in the
     * error dialog.
     */
    public void loadData(ExerciseModel.ExerciseType type) {
        mIExercisesInteractor.getCustomExerciseList()
                .<List<ExerciseModel>>map(resp -> SearchDialogPresenter.activeOfType(resp, type))
                .compose(mRxSchedulersAbs.<List<ExerciseModel>>getIOToMainTransformer())
                .subscribe(new Subscriber<List<ExerciseModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(List<ExerciseModel> list) {
                        if (!isViewAttached()) return;
                        getView().show(list);
                        for (ExerciseModel model : list) {
                            if (model.isDuplicationError()) {
                                getView().showErrorDlg(model);
                                break;
                            }
                        }
                    }
                });
    }

    public void deleteExercise(ExerciseModel model, ExerciseModel.ExerciseType type) {
        mIExercisesInteractor.delExercise(model.getId())
                .compose(mRxSchedulersAbs.<ResponseRep<Boolean>>getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(ResponseRep<Boolean> responseRep) {
                        loadData(type);
                    }
                });
    }

    /**
     * Keeps the clashing exercise as it is and clears its duplicate mark.
     */
    public void replaceDuplicatedExercise(ExerciseModel model, ExerciseModel.ExerciseType type) {
        mIExercisesInteractor.replaceDuplicatedExercise(model)
                .compose(mRxSchedulersAbs.<Boolean>getIOToMainTransformer())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        loadData(type);
                    }
                });
    }
}
