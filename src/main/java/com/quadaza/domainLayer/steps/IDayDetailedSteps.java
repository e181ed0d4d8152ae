/*
 * Declares one write of byte records plus an aerobic-step count, returning a success flag.
 */
package com.quadaza.domainLayer.steps;

import java.util.List;

public interface IDayDetailedSteps {
    public boolean setDataToDb(List<byte[]> valuesList, int aerobicSteps);
}
