/*
 * Scope annotation that marks DemoModule bindings to be shared within one DemoComponent instance.
 */
package com.quadaza.archClean.di.demo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DemoScope {
}
