/*
 * Callbacks a category picker screen implements, so it can be given category models to display and
 * be told when saving has finished.
 */
package com.quadaza.presentationLayer.statistics.global;

import com.quadaza.domainLayer.statistics.models.CategoryModel;

import java.util.List;

public interface ICategoriesPickerView {
    void showCategories(List<CategoryModel> categoryModels);
    void onCategoriesSaved();
}
