/*
 * Reads and writes behaviour entries, named float constants and restrictions through the
 * IBehaviorStorage given at construction. Each method makes one storage call and returns its
 * result as is.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.behavior.IBehaviorStorage;
import com.quadaza.domainLayer.behavior.IBehaviorData;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;

import java.util.List;
import java.util.Map;

public class BehaviorDataImpl implements IBehaviorData {

    private IBehaviorStorage behaviorStorage;

    public BehaviorDataImpl(IBehaviorStorage storage){
        behaviorStorage = storage;
    }

    @Override
    public List<BehaviorModel> getBehavior() {
        return behaviorStorage.getBehavior();
    }

    @Override
    public Map<String, Float> getConstants() {
        // Maps constant names to float values exactly as storage returns them.
        return behaviorStorage.getConstants();
    }

    @Override
    public List<RestrictionsModel> getRestrictions() {
        return behaviorStorage.getRestrictions();
    }

    @Override
    public boolean setBehavior(List<BehaviorModel> behavior) {
        return behaviorStorage.setBehavior(behavior);
    }

    @Override
    public boolean setBehaviorConstants(Map<String, Float> behaviorConstants) {
        // The only method here whose storage call has a different name, setConstants.
        return behaviorStorage.setConstants(behaviorConstants);
    }

    @Override
    public boolean setRestrictions(List<RestrictionsModel> restrictions) {
        return behaviorStorage.setRestrictions(restrictions);
    }

}
