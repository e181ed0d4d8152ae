/*
 * Dagger scope annotation: bindings marked with it exist once per DailyStatisticsComponent
 * instance.
 */
package com.quadaza.archClean.di.statistics.daily_statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DailyStatisticsScope {
}
