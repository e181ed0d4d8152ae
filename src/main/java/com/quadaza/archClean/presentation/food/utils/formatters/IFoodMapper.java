/*
 * Contract for building a calorie recommendation label from current, minimum and maximum values.
 */
package com.quadaza.archClean.presentation.food.utils.formatters;

public interface IFoodMapper {
    String recomendCcalString(double curCcal, double minCcal, double maxCcal);
}
