/*
 * Feeds the search dialog. It takes the interactor's combined list of built-in and custom
 * exercises, narrows it with activeOfType, and passes it to setAllExercises while a view is
 * attached. Filtering by the typed text is left to the dialog.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseListPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

/**
 * Loads every active exercise (built-in and custom) of one type for the search screen.
 */
public class SearchDialogPresenter extends ExerciseListPresenter<IView> {

    public SearchDialogPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        super(iExercisesInteractor, rxSchedulersAbs);
    }

    /**
     * A null type keeps every exercise.
     */
    public void loadData(ExerciseModel.ExerciseType type) {
        // The type filter runs inside the observable handed to load, before the result callback.
        // The attached check drops results that arrive after the dialog detached.
        load(mIExercisesInteractor.getAllExercises().map(resp -> activeOfType(resp, type)), list -> {
            if (isViewAttached()) {
                getView().setAllExercises(list);
            }
        });
    }
}
