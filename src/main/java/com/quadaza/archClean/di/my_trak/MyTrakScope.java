/*
 * Scoped bindings marked with this live once per MyTrakComponent instance.
 */
package com.quadaza.archClean.di.my_trak;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MyTrakScope {
}
