/*
 * Drives the own-exercises tab. Every action goes through the inherited load. Delete and duplicate
 * replacement both end by calling loadData again with the type passed in, so the tab is redrawn
 * from the interactor rather than patched in place. loadData shows the list first and then opens
 * the duplicate dialog for at most one exercise per load.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseListPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

/**
 * The user's own exercises of one type: loading, deleting, and resolving a name that clashes with
 * a built-in exercise.
 */
public class CustomExPresenter extends ExerciseListPresenter<IView> {

    public CustomExPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        super(iExercisesInteractor, rxSchedulersAbs);
    }

    /**
     * A null type keeps every exercise. The first exercise marked as a duplicate is offered in the
     * error dialog.
     */
    public void loadData(ExerciseModel.ExerciseType type) {
        load(mIExercisesInteractor.getCustomExerciseList().map(resp -> activeOfType(resp, type)), list -> {
            // An answer that arrives after the fragment detached is dropped.
            if (!isViewAttached()) return;
            getView().show(list);
            for (ExerciseModel model : list) {
                if (model.isDuplicationError()) {
                    getView().showErrorDlg(model);
                    break;
                }
            }
        });
    }

    public void deleteExercise(ExerciseModel model, ExerciseModel.ExerciseType type) {
        // Reloads on any emitted answer, whatever it holds; an error is only logged and skips the
        // reload.
        load(mIExercisesInteractor.delExercise(model.getId()), responseRep -> loadData(type));
    }

    /**
     * Keeps the clashing exercise as it is and clears its duplicate mark.
     */
    public void replaceDuplicatedExercise(ExerciseModel model, ExerciseModel.ExerciseType type) {
        load(mIExercisesInteractor.replaceDuplicatedExercise(model), aBoolean -> loadData(type));
    }
}
