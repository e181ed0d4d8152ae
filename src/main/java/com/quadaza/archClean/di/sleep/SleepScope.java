/*
 * Dagger scope: bindings marked with it exist once per SleepComponent instance.
 */
package com.quadaza.archClean.di.sleep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SleepScope {
}
