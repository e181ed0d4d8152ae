/*
 * Dagger scope that ties annotated bindings to a single instance per CaloriesBalanceComponent.
 */
package com.quadaza.archClean.di.calories_balance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CaloriesBalanceScope {
}
