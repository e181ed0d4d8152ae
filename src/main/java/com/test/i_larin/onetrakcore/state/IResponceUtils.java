/*
 * Declares a check that tells whether every given response succeeded.
 */
package com.test.i_larin.onetrakcore.state;

public interface IResponceUtils {
    boolean isAllSucessfull(ResponseRep... res);

}
