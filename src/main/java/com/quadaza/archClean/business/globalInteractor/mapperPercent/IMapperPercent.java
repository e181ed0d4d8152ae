/*
 * Declares how a list of float amounts is split into percentages and how a float is rounded to a
 * number of decimal places.
 */
package com.quadaza.archClean.business.globalInteractor.mapperPercent;

import java.util.List;

public interface IMapperPercent {
    List<Float> calculatePercent(int signCountValue, List<Float> list);
    float mathRound(int signCountValue, float value);

}
