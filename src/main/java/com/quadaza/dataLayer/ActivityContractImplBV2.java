/*
 * Implements the detailed current-day activity contract by forwarding to another implementation of
 * the same interface. Data builds it around the BV2 user SQL storage.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.curr_day_activity_brasletv2.IActivityContractBV2;

import java.util.List;

public class ActivityContractImplBV2 implements IActivityContractBV2 {

    private IActivityContractBV2 currDayActivityContract;

    /**
     * The contract passed in receives every call.
     */
    public ActivityContractImplBV2(IActivityContractBV2 contract) {
        currDayActivityContract = contract;
    }
    @Override
    public boolean setDetailedCurrentDayActivity(List<byte[]> hourActivity) {
        // Returns the wrapped contract's result.
        return currDayActivityContract.setDetailedCurrentDayActivity(hourActivity);
    }
}
