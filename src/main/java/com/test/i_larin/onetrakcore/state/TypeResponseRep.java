/*
 * Outcome codes that ResponseRep pairs with its data.
 */
package com.test.i_larin.onetrakcore.state;

/**
 * How a repository request ended.
 */
public enum TypeResponseRep {
    SUCCES,
    ERROR_LOADING_FROM_NETWORK,
    ERROR_NOT_FOUND_IN_DB,
    ERROR_SEND_TO_BRACELET
}
