/*
 * Loads category models for the picker and stores the user's choice, both through use cases that
 * return on the UI thread. The constructor picks a list of suggested category names from the
 * enabled device component, and loadData passes that list to GetCategoriesUC. Results pass through
 * filterForDeviceType before they reach the view. setCheckedItems stores the models with
 * SetCategoriesUC and then calls onCategoriesSaved on the view. filterForDeviceType is static and
 * GlobalStatisticsPresenter calls it too, so both screens apply the same device rules.
 */
package com.quadaza.presentationLayer.statistics.global;

import android.support.annotation.UiThread;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.domainLayer.statistics.GetCategoriesUC;
import com.quadaza.domainLayer.statistics.SetCategoriesUC;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoriesPickerPresenter extends AbstractPresenter<ICategoriesPickerView> {

    /**
     * Suggested names for the bracelet case and for any setup with neither a scale nor a tonometer
     * component.
     */
    private String[] categories = new String[]{"STEPS", "WALKING", "JUMPS", "RUN", "DISTANCE",
            "SLEEP", "CALORIC_BALANCE", "CONSUMED_CALORIES", "BURNED_CALORIES", "WEIGHT",
            "WATER", "PRESSURE", "GLUCOSE"};

    /**
     * Suggested names for scale or tonometer setups; compared with categories it adds PULSE and
     * leaves out WALKING, JUMPS and RUN.
     */
    private String[] categoriesScale = new String[]{"CALORIC_BALANCE", "CONSUMED_CALORIES", "BURNED_CALORIES", "WEIGHT",
            "WATER", "PRESSURE", "STEPS", "DISTANCE",
            "SLEEP", "PULSE", "GLUCOSE"};
    private List<String> suggestedCategories;

    public CategoriesPickerPresenter() {
        // Bracelet is checked first, so it wins when a scale component is also enabled; the final
        // else yields the same list as the bracelet branch.
        if (ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {
            suggestedCategories = Arrays.asList(categories);

        } else if (ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE")
                || ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) {
            suggestedCategories = Arrays.asList(categoriesScale);

        } else {
            suggestedCategories = Arrays.asList(categories);
        }
    }


    /**
     * Bracelet: returns a new list without the filtered categories. Scale or tonometer: keeps
     * every model but disables and unchecks seven categories, changing the passed models in place.
     * Any other setup returns an empty list.
     */
    public static List<CategoryModel> filterForDeviceType(List<CategoryModel> items) {
        final List<CategoryModel> result = new ArrayList<>();
        String[] filter;

        if (ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {

            // Outside the SPORT behavior WALKING, JUMPS and RUN are removed; in SPORT the empty
            // filter keeps every model.
            if (GlobalOperationsCtrl.getBraceletBehaviorId()!= BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId()) {
                 filter = new String[]{"WALKING", "JUMPS", "RUN"};
            }
            else {
                 filter = new String[]{};
            }

                    for (final CategoryModel model : items) {
                            int i;
                            // i reaches filter.length only when nothing matched: RUN against the
                            // three-entry filter breaks at i = 2 and is dropped, while STEPS runs
                            // i up to 3 and is kept.
                            for (i = 0; i < filter.length; i++ ) {
                                if (filter[i].equals(model.getCategory())) {
                                    break;
                                }
                            }
                            if (i == filter.length) {
                                result.add(model);
                            }
                    }
            }

        else if (ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE")
                || ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) {

            // Disabled models stay in the list here; GlobalStatisticsPresenter later drops them
            // through isEnable, while the picker still receives them.
            for (final CategoryModel model : items) {

                if (model.getCategory().equals("WALKING")) {
                    model.setEnable(false);
                    model.setChecked(false);
                }
                if (model.getCategory().equals("JUMPS")) {
                    model.setEnable(false);
                    model.setChecked(false);
                }

                if (model.getCategory().equals("RUN")) {
                    model.setEnable(false);
                    model.setChecked(false);
                }
                if (model.getCategory().equals("STEPS")) {
                    model.setEnable(false);
                    model.setChecked(false);
                }
                if (model.getCategory().equals("DISTANCE")) {
                    model.setEnable(false);
                    model.setChecked(false);
                }
                if (model.getCategory().equals("SLEEP")) {
                    model.setEnable(false);
                    model.setChecked(false);
                }
                if (model.getCategory().equals("PULSE")) {
                    model.setEnable(false);
                    model.setChecked(false);
                }
                result.add(model);
            }

        }

        return result;
    }



    /**
     * Public methods
     */

    public void loadData() {

        // onFailure is empty, so a failed load leaves the view's list as it was.
        new GetCategoriesUC(suggestedCategories, new GetCategoriesUC.Callback() {
            @Override
            public void onSuccess(List<CategoryModel> data) {
                showCategories(data);
            }

            @Override
            public void onFailure() {

            }
        }).runAndReturnOnUi();
    }

    public void setCheckedItems(List<CategoryModel> items) {
        // Only a successful save reaches showStatisticsFrg; on failure the view gets no callback
        // and the picker stays open.
        new SetCategoriesUC(items, new AbstractUC.Callback() {
            @Override
            public void onSuccess(Object data) {
                showStatisticsFrg();
            }

            @Override
            public void onFailure() {

            }
        }).runAndReturnOnUi();
    }

    /**
     * Private methods
     */

    @UiThread
    private void showCategories(List<CategoryModel> items) {
        ICategoriesPickerView view = getView();
        if (view != null) {

            // Filtering happens in the UI-thread callback after the use case returns, not inside
            // the use case.
            view.showCategories(filterForDeviceType(items));
        }
    }

    @UiThread
    private void showStatisticsFrg() {
        ICategoriesPickerView view = getView();
        if (view != null) {
            view.onCategoriesSaved();
        }
    }
}
