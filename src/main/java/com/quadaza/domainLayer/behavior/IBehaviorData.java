/*
 * Declares behavior storage: reading restrictions, behavior entries and named float constants, and
 * writing each of them, with setters returning false on failure, which the use cases turn into
 * onFailure.
 */
package com.quadaza.domainLayer.behavior;

import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;

import java.util.List;
import java.util.Map;

public interface IBehaviorData {

    List<RestrictionsModel> getRestrictions();
    List<BehaviorModel> getBehavior();
    Map<String, Float> getConstants();

    boolean setBehavior(List<BehaviorModel> behaviorList);
    boolean setBehaviorConstants(Map<String, Float> constantsMap);
    boolean setRestrictions(List<RestrictionsModel> restrictionsList);

}
