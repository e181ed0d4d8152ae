/*
 * Contract for a view that displays a list of catalog models.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog;

import java.util.ArrayList;

interface IView {
    void show(ArrayList<DefaultCatalogModel> catalogModels);
}
