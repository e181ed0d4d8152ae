package com.quadaza.archClean.di.steps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * This is a scoping annotation to tell dagger that
 * the objects may live longer with this annotation
 * in terms of life cycle
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface StepsScope {
}
