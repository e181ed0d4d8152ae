/*
 * Scope annotation tying bindings to one instance per calories subcomponent, kept at runtime.
 */
package com.quadaza.archClean.di.calories;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CaloriesScope {
}
