/*
 * Single write operation taking raw byte records and a step count, returning a boolean.
 */
package com.quadaza.dataLayer.storage.usage.steps;

import java.util.List;

public interface IDayDetailedStepsContract {
    boolean setDataToDb(List<byte[]> list, int steps);
}
