package com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialogPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Loads the built-in exercises of one type, sorted by title and grouped under first-letter
 * headers.
 */
public class DefaultExPresenter extends AbstractPresenter<IView> {
    private static final String TAG = "DefaultExPresenter";
    private IExercisesInteractor mIExercisesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;

    public DefaultExPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    /**
     * A null type keeps every exercise.
     */
    public void loadData(ExerciseModel.ExerciseType type) {
        mIExercisesInteractor.getDefaultExerciseList()
                .map(resp -> {
                    ArrayList<DefaultCatalogModel> rows = new ArrayList<>();
                    String lastLetter = null;
                    for (ExerciseModel model : SearchDialogPresenter.activeOfType(resp, type)) {
                        String title = model.getTitle() != null ? model.getTitle().trim() : "";
                        String letter = title.isEmpty() ? "" : title.substring(0, 1).toUpperCase();
                        if (!letter.equals(lastLetter)) {
                            rows.add(DefaultCatalogModel.header(letter));
                            lastLetter = letter;
                        }
                        rows.add(DefaultCatalogModel.exercise(model));
                    }
                    return rows;
                })
                .compose(mRxSchedulersAbs.<ArrayList<DefaultCatalogModel>>getIOToMainTransformer())
                .subscribe(new Subscriber<ArrayList<DefaultCatalogModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(ArrayList<DefaultCatalogModel> rows) {
                        if (isViewAttached()) {
                            getView().show(rows);
                        }
                    }
                });
    }
}
