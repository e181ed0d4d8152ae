/*
 * Supplies Gson to Dagger. Each get() obtains a JsonContentDeserializer from the stored provider
 * and lets AnnouncementModule build the Gson around it.
 */
package com.quadaza.archClean.di.announcement;

import com.google.gson.Gson;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.JsonContentDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementModule_ProvideGsonFactory implements Factory<Gson> {
  private final AnnouncementModule module;

  private final Provider<JsonContentDeserializer> jsonContentDeserializerProvider;

  public AnnouncementModule_ProvideGsonFactory(
      AnnouncementModule module,
      Provider<JsonContentDeserializer> jsonContentDeserializerProvider) {
    this.module = module;
    this.jsonContentDeserializerProvider = jsonContentDeserializerProvider;
  }

  /**
   * The deserializer provider is read on every call, and a null Gson from the module throws a
   * NullPointerException with the message below.
   */
  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(jsonContentDeserializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the module and provider are stored unchecked.
   */
  public static Factory<Gson> create(
      AnnouncementModule module,
      Provider<JsonContentDeserializer> jsonContentDeserializerProvider) {
    return new AnnouncementModule_ProvideGsonFactory(module, jsonContentDeserializerProvider);
  }
}
