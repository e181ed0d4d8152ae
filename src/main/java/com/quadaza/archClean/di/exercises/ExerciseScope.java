/*
 * A runtime-retained scope that ties a binding to one instance per scoped component.
 */
package com.quadaza.archClean.di.exercises;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ExerciseScope{}
