/*
 * Dagger scope that ties annotated bindings to a single instance per ConsumedCaloriesComponent.
 */
package com.quadaza.archClean.di.consumed_calories;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ConsumedCaloriesScope {
}
