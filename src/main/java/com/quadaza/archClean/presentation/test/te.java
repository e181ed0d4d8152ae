/*
 * Declares an empty public class with no fields or methods.
 */
package com.quadaza.archClean.presentation.test;

public class te {
}
