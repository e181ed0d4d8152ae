/*
 * Runtime-retained javax.inject scope annotation for pulse bindings.
 */
package com.quadaza.archClean.di.pulse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PulseScope {
}
