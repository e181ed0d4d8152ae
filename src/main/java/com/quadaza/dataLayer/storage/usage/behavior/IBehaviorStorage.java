/*
 * Storage contract for behaviors, constants and restrictions. Each getter reads one whole set, and
 * each setter reports success with its boolean result.
 */
package com.quadaza.dataLayer.storage.usage.behavior;

import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;

import java.util.List;
import java.util.Map;

public interface IBehaviorStorage {

    List<BehaviorModel> getBehavior();

    Map<String, Float> getConstants();

    List<RestrictionsModel> getRestrictions();

    boolean setBehavior(List<BehaviorModel> behaviorsList);

    boolean setConstants(Map<String, Float> constantArray);

    boolean setRestrictions(List<RestrictionsModel> restrictionsModelList);
}
