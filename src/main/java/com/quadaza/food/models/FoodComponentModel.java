/*
 * Holds one food component: a name, a weight and an optional unit of measure. Value equality
 * covers all three fields, so two instances with the same name, weight and unit count as equal in
 * collections.
 */
package com.quadaza.food.models;

import java.io.Serializable;

public class FoodComponentModel implements Serializable {
    String componentName = null;
    String unitOfMeasure = null;
    float weight = 0;

    public FoodComponentModel(String componentName, float weight, String unitOfMeasure) {
        this.weight = weight;
        this.componentName = componentName;
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * Leaves unitOfMeasure null, which equals only another null unit.
     */
    public FoodComponentModel(String componentName, float weight) {
        this.weight = weight;
        this.componentName = componentName;
    }

    /**
     * Copies the three fields into a new instance that equals the source until either is changed.
     */
    public FoodComponentModel(FoodComponentModel foodComponentModel) {
        this(foodComponentModel.componentName, foodComponentModel.weight, foodComponentModel.unitOfMeasure);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FoodComponentModel that = (FoodComponentModel) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.weight, weight) != 0) return false;
        if (componentName != null ? !componentName.equals(that.componentName) : that.componentName != null)
            return false;
        return unitOfMeasure != null ? unitOfMeasure.equals(that.unitOfMeasure) : that.unitOfMeasure == null;
    }

    @Override
    public int hashCode() {
        // Both 0.0f and -0.0f fail the != test and hash to 0, which is allowed since unequal
        // objects may share a hash.
        int result = (weight != +0.0f ? Float.floatToIntBits(weight) : 0);
        result = 31 * result + (componentName != null ? componentName.hashCode() : 0);
        result = 31 * result + (unitOfMeasure != null ? unitOfMeasure.hashCode() : 0);
        return result;
    }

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
