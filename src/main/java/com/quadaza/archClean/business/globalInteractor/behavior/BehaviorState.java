/*
 * Lists the four states a feature can take in a BehaviorModel.
 */
package com.quadaza.archClean.business.globalInteractor.behavior;

public enum BehaviorState {
    ENABLED, DISABLED, UNAVAILABLE_POPUP, WRONG_BRACELET_POPUP
}
