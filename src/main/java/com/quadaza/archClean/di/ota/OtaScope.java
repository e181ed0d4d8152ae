/*
 * Scoped bindings marked with this live once per OtaComponent instance.
 */
package com.quadaza.archClean.di.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface OtaScope {
}
