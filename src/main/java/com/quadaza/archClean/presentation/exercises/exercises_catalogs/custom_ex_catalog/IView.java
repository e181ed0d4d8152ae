/*
 * Contract the custom exercise catalog's view fulfils: display a list of exercises, or the
 * duplicate-error dialog for one.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog;

import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;

import java.util.List;

interface IView {

    void show(List<ExerciseModel> exerciseList);
    void showErrorDlg(ExerciseModel exerciseModel);

}
