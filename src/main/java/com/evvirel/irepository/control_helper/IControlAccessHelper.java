/*
 * Declares feature access checks against Restrictions values, plus a reload of restrictions from
 * the database.
 */
package com.evvirel.irepository.control_helper;

public interface IControlAccessHelper {

    boolean isV2Bracelet();
    boolean checkIfComponentEnabled(Restrictions restrictions);
    int checkAccessState(Restrictions restrictions);
    void updateRestrictionsFromDB();
}
