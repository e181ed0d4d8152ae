/*
 * Declares an empty public class with no members.
 */
package com.test.i_larin.onetrakcore;

public class temp {
}
