/*
 * A runtime-retained scope that ties the food bindings to one FoodComponent instance.
 */
package com.quadaza.archClean.di.food;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FoodScope{}
