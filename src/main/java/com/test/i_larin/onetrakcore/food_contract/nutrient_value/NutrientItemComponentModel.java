/*
 * Holds one named component of a nutrient: its name, unit of measure and float weight. The fields
 * are package-private, so code in this package can bypass the setters.
 */
package com.test.i_larin.onetrakcore.food_contract.nutrient_value;

public class NutrientItemComponentModel {

    String componentName = null;

    String unitOfMeasure = null;

    float weight = 0;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
