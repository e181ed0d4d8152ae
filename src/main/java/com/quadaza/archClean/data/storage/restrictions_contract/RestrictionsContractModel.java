/*
 * Plain mutable holder for one restrictions row: an integer action, a rule key and a string map of
 * settings. Until the setters run, action is 0 and key and values are null. getValues returns the
 * stored map itself.
 */
package com.quadaza.archClean.data.storage.restrictions_contract;

import java.util.Map;

/**
 * One stored row of the restrictions table: rule key, action state and the rule's key/value
 * settings.
 */
public class RestrictionsContractModel {
    private int action;
    private String key;
    private Map<String, String> values;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }
}
