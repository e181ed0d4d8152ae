/*
 * Empty placeholder class with no fields or methods.
 */
package com.valsarex.mainfeatures;

public class temp {}
