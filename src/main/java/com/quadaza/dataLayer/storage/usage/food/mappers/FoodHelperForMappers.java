/*
 * Merges nutrition models and formats portion labels for the mappers in this package.
 * addDataToFromFoodProductSportListModel adds one product model into another. It sums calories and
 * weight, merges the three nutrient groups and any extra groups matched by title, fills in default
 * group titles and units, and then calls reCalc. addDataToFoodComponentGroupModel does the
 * group-level merge and matches components by name, ignoring case. changeWeightDescriptionData
 * builds the portion label used in favourite-food descriptions.
 */
package com.quadaza.dataLayer.storage.usage.food.mappers;

import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodProductSportListModel;

import java.util.ArrayList;
import java.util.Stack;

public class FoodHelperForMappers {

    /**
     * Package-private defaults, applied only when a merged group's title is null.
     */
    final static String proteinTitle = "Белки";
    final static String fatTitle = "Жиры";
    final static String carbohydratesTitle = "Углеводы";


    /**
     * Changes to in place and returns it, returns from itself when to is null, and returns null
     * when both are null. A null from with a non-null to still fills in defaults and calls reCalc.
     */
    public static FoodProductSportListModel addDataToFromFoodProductSportListModel(
            FoodProductSportListModel to, FoodProductSportListModel from) {
        if (from != null) {
            if (to == null) {
                // from is not copied, so the default filling and reCalc below also change the
                // caller's from object.
                to = from;
            } else {
                //add Calories
                to.setCalories(to.getCalories() + from.getCalories());

                //add fats, proteins and carbohydrates
                addDataToFoodComponentGroupModel(to.getFatList(), from.getFatList());
                addDataToFoodComponentGroupModel(to.getProteinList(), from.getProteinList());
                addDataToFoodComponentGroupModel(to.getCarbohydratesList(), from.getCarbohydratesList());

                ArrayList<FoodComponentGroupModel> toGroupLists = to.getAddtionalComponetsList();
                ArrayList<FoodComponentGroupModel> fromGroupLists = from.getAddtionalComponetsList();

                // Weights are summed directly, with no coefficient applied.
                to.setWeight(to.getWeight() + from.getWeight());

                // Extra groups are matched by title, ignoring case. Unmatched groups are appended
                // as new groups merged from from's, so they are scaled and not shared with from.
                if (toGroupLists == null) {
                    // from's list is adopted by reference, so both models then share the same
                    // group objects.
                    to.setAddtionalComponetsList(fromGroupLists);
                } else if (fromGroupLists != null) {
                    for (int i = 0; i < fromGroupLists.size(); i++) {
                        int j = 0;
                        // Linear search for the first group whose title matches, ignoring case;
                        // the cost grows with the product of the two list sizes.
                        while (j < toGroupLists.size() && (toGroupLists.get(j).getTitle().equalsIgnoreCase(fromGroupLists.get(i).getTitle()) == false)) {
                            j++;
                        }
                        if (j < toGroupLists.size()) {
                            //Group exists in foodProductSportListModel
                            addDataToFoodComponentGroupModel(toGroupLists.get(j), fromGroupLists.get(i));

                        } else {
                            //Group not exists in FoodProductSportListModel
                            FoodComponentGroupModel group = new FoodComponentGroupModel();
                            addDataToFoodComponentGroupModel(group, fromGroupLists.get(i));
                            toGroupLists.add(group);
                        }
                    }
                }
            }
        }
        // Reached only when both arguments were null.
        if (to == null) {
            return null;
        }
        //Fill in missing titles and units
        if (to.getFatList().getTitle() == null) {
            to.getFatList().setTitle(fatTitle);
        }
        if (to.getFatList().getUnitOfMeasure() == null) {
            to.getFatList().setUnitOfMeasure("г");
        }
        if (to.getProteinList().getTitle() == null) {
            to.getProteinList().setTitle(proteinTitle);
        }
        if (to.getProteinList().getUnitOfMeasure() == null) {
            to.getProteinList().setUnitOfMeasure("г");
        }
        if (to.getCarbohydratesList().getTitle() == null) {
            to.getCarbohydratesList().setTitle(carbohydratesTitle);
        }
        if (to.getCarbohydratesList().getUnitOfMeasure() == null) {
            to.getCarbohydratesList().setUnitOfMeasure("г");
        }

        // Runs on every non-null result, including a from that was adopted unchanged.
        to.reCalc();
        return to;
    }

    /**
     * Does nothing when either argument is null. from's title and unit replace to's even when the
     * groups matched by title.
     */
    static void addDataToFoodComponentGroupModel(FoodComponentGroupModel to,
                                                 FoodComponentGroupModel from) {

        if (from == null) {
            return;
        }
        if (to != null) {
            to.setTitle(from.getTitle());
            to.setUnitOfMeasure(from.getUnitOfMeasure());

            // Both sums are read scaled by their group's coefficient, e.g. 5 + 3 at coefficient 2 gives 11.
            to.setSumOfWeight(to.getSumOfWeight() + from.getSumOfWeight());

            // The component lists are read after the sum is updated, but the sum does not depend
            // on them.
            ArrayList<FoodComponentModel> fromFCM = from.getFoodComponentModelList();
            ArrayList<FoodComponentModel> toFCM = to.getFoodComponentModelList();

            // Components are added as new objects, scaled by from's coefficient as its sum is.
            if (toFCM == null) {
                if (fromFCM != null) {
                    toFCM = new ArrayList<FoodComponentModel>();
                    for (int i = 0; i < fromFCM.size(); i++) {
                        toFCM.add(new FoodComponentModel(fromFCM.get(i).getComponentName(), fromFCM.get(i).getWeight() * from.getMultipleCoefficient(), fromFCM.get(i).getUnitOfMeasure()));
                    }
                }
                // Also runs when both lists are null, which sets to's list to null.
                to.setFoodComponentModelList(toFCM);
            } else if (fromFCM != null) {
                for (int i = 0; i < fromFCM.size(); i++) {
                    int j = 0;
                    // First component whose name matches, ignoring case, e.g. salt 1.0 in to plus
                    // salt 0.5 from a group with coefficient 2 gives 2.0. The matched component
                    // keeps to's unit.
                    while (j < toFCM.size() && toFCM.get(j).getComponentName().equalsIgnoreCase(fromFCM.get(i).getComponentName()) == false) {
                        j++;
                    }
                    if (j < toFCM.size()) {
                        //Component exists in foodComponentGroupModel
                        toFCM.get(j).setWeight(toFCM.get(j).getWeight() + (fromFCM.get(i).getWeight() * from.getMultipleCoefficient()));
                    } else {
                        //Component not exists in foodComponentGroupModel
                        toFCM.add(new FoodComponentModel(fromFCM.get(i).getComponentName(), fromFCM.get(i).getWeight() * from.getMultipleCoefficient(), fromFCM.get(i).getUnitOfMeasure()));
                    }

                }
            }
        }
    }

    /**
     * Returns "" for the four gram and millilitre words, in any case. Otherwise, text with at
     * least one parenthesis and every '(' closed is returned unchanged; any other text gets "
     * (portion label)" appended, with the portion cut to an int. For example "cup", 240.7, "мл"
     * gives "cup (240 мл)".
     */
    static String changeWeightDescriptionData(float oneFoodPortion, String currentWeightLabel, String gramsText) {
        if ("грамм".equalsIgnoreCase(gramsText)
                || "миллилитр".equalsIgnoreCase(gramsText)
                || "граммы".equalsIgnoreCase(gramsText)
                || "миллилитры".equalsIgnoreCase(gramsText)) {
            return "";
        }

        Stack<Character> stack = new Stack<Character>();
        boolean isParentheses = false;

        String returnString = "";
        for (int i = 0; i < gramsText.length(); i++) {
            // A ')' with no open '(' is not counted as unbalanced but still marks the text as
            // having parentheses, so "a)" is returned as is.
            if (gramsText.charAt(i) == ')') {
                if (stack.isEmpty() == false && stack.peek() == '(') {
                    stack.pop();
                }
                isParentheses = true;
            }
            if (gramsText.charAt(i) == '(') {
                stack.push('(');
                isParentheses = true;
            }
        }

        // An unclosed '(', as in "cup (240", leaves the stack non-empty, so the label is appended.
        if (stack.isEmpty() && isParentheses) {
            returnString = gramsText;
        } else {
            returnString = gramsText + " (" + (int) oneFoodPortion + " " + currentWeightLabel + ")";
        }

        return returnString;
    }
}
