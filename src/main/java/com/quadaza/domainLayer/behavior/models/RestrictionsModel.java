/*
 * Plain holder for one rule. It can be filled field by field through the no-argument constructor
 * and setters, or built in one call. The values map is stored by reference, not copied, so later
 * changes to the caller's map show through getValues. Nothing checks for null.
 */
package com.quadaza.domainLayer.behavior.models;

import java.util.Map;

/**
 * One device rule: the rule key, its action state (ControlAccessHelper's STATE_* values) and the
 * rule's other key/value settings.
 */
public class RestrictionsModel {
    private int action;
    private String key;
    private Map<String, String> values;

    public RestrictionsModel() {
    }

    public RestrictionsModel(int action, String key, Map<String, String> values) {
        this.action = action;
        this.key = key;
        this.values = values;
    }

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
