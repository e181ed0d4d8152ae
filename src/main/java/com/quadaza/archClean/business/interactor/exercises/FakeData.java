/*
 * Declares a public class in the exercises interactor package with no members.
 */
package com.quadaza.archClean.business.interactor.exercises;

public class FakeData {
}
