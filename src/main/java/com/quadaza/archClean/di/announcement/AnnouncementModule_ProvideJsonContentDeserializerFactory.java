/*
 * Supplies JsonContentDeserializer to Dagger. It depends on nothing except the module, and each
 * get() calls the module's provide method and rejects null.
 */
package com.quadaza.archClean.di.announcement;

import com.quadaza.archClean.presentation.announcements.announcementsView.model.JsonContentDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnnouncementModule_ProvideJsonContentDeserializerFactory
    implements Factory<JsonContentDeserializer> {
  private final AnnouncementModule module;

  public AnnouncementModule_ProvideJsonContentDeserializerFactory(AnnouncementModule module) {
    this.module = module;
  }

  @Override
  public JsonContentDeserializer get() {
    return Preconditions.checkNotNull(
        module.provideJsonContentDeserializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the module is stored without a null check.
   */
  public static Factory<JsonContentDeserializer> create(AnnouncementModule module) {
    return new AnnouncementModule_ProvideJsonContentDeserializerFactory(module);
  }
}
