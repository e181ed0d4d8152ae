/*
 * Scope annotation, retained at runtime, that marks WeightComponent.
 */
package com.quadaza.archClean.di.weight;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface WeightScope {
}
