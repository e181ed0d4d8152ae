/*
 * Turns the interactor's built-in exercise list into catalog rows for the view. activeOfType
 * narrows the list to one type, then a single pass adds a header row each time the first letter of
 * the trimmed title changes. The mapping runs inside the observable handed to load, and the rows
 * reach the view only while one is attached.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseListPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import java.util.ArrayList;

/**
 * Loads the built-in exercises of one type, sorted by title and grouped under first-letter
 * headers.
 */
public class DefaultExPresenter extends ExerciseListPresenter<IView> {

    public DefaultExPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        super(iExercisesInteractor, rxSchedulersAbs);
    }

    /**
     * A null type keeps every exercise.
     */
    public void loadData(ExerciseModel.ExerciseType type) {
        // Headers group only consecutive titles, so each letter gets one header only if
        // activeOfType returns the exercises ordered by title. Letters are upper-cased, so
        // "Bench", "burpee", "Curl" become rows B, Bench, burpee, C, Curl.
        load(mIExercisesInteractor.getDefaultExerciseList().map(resp -> {
            ArrayList<DefaultCatalogModel> rows = new ArrayList<>();
            // Starts as null so the first exercise always opens a header, even when its letter is
            // the empty string.
            String lastLetter = null;
            for (ExerciseModel model : activeOfType(resp, type)) {
                String title = model.getTitle() != null ? model.getTitle().trim() : "";
                // A null or blank title gives the letter "", so all such exercises share one
                // header with empty text.
                String letter = title.isEmpty() ? "" : title.substring(0, 1).toUpperCase();
                if (!letter.equals(lastLetter)) {
                    rows.add(DefaultCatalogModel.header(letter));
                    lastLetter = letter;
                }
                rows.add(DefaultCatalogModel.exercise(model));
            }
            return rows;
        }), rows -> {
            // The view may detach before the asynchronous result arrives; the rows are then
            // dropped.
            if (isViewAttached()) {
                getView().show(rows);
            }
        });
    }
}
