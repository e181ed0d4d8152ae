/*
 * Scope annotation tying bindings to one instance per blood-pressure subcomponent, kept at
 * runtime.
 */
package com.quadaza.archClean.di.blood_pressure;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface BloodPressureScope {
}
