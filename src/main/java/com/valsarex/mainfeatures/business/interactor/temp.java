/*
 * Empty placeholder class with no fields or methods.
 */
package com.valsarex.mainfeatures.business.interactor;

public class temp {}
