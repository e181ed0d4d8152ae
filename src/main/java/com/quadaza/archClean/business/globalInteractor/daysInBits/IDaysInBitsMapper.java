/*
 * Contract for converting between weekday flag arrays, their bitmask and display text.
 */
package com.quadaza.archClean.business.globalInteractor.daysInBits;

public interface IDaysInBitsMapper {

    int createIntFromFlags(boolean[] flags);

    String getRepeatDaysForString(int repeat);

    boolean[] parseRepeatFlags(int repeat);

}
