/*
 * Declares the Dagger scope annotation that marks the announcement subcomponent.
 */
package com.quadaza.archClean.di.announcement

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AnnouncementScope
