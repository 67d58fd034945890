/*
 * Creates AnnouncementPlugin instances from a Context provider. Each get call constructs a plugin
 * and then calls its register method through the members injector before returning it, so callers
 * receive a plugin that is already registered. The create overloads accept either a Dagger or a
 * javax.inject provider.
 */
package com.fenletix.logbook.feature.announcement;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnnouncementPlugin_Factory implements Factory<AnnouncementPlugin> {
  private final Provider<Context> contextProvider;

  public AnnouncementPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnnouncementPlugin get() {
    AnnouncementPlugin instance = newInstance(contextProvider.get());
    // register runs only after construction has finished. A plugin built by calling newInstance
    // directly skips this step and is not registered.
    AnnouncementPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static AnnouncementPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new AnnouncementPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AnnouncementPlugin_Factory create(Provider<Context> contextProvider) {
    return new AnnouncementPlugin_Factory(contextProvider);
  }

  public static AnnouncementPlugin newInstance(Context context) {
    return new AnnouncementPlugin(context);
  }
}
