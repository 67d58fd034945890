/*
 * Creates SettingsPlugin objects from a Context provider. get() builds the plugin through
 * newInstance, then calls register() via SettingsPlugin_MembersInjector before handing it back.
 * Plugins made by newInstance alone are not registered.
 */
package com.fenletix.logbook.feature.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsPlugin_Factory implements Factory<SettingsPlugin> {
  private final Provider<Context> contextProvider;

  public SettingsPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsPlugin get() {
    SettingsPlugin instance = newInstance(contextProvider.get());
    // Registration happens after the constructor has returned, so register() works on a complete
    // object.
    SettingsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static SettingsPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new SettingsPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static SettingsPlugin_Factory create(Provider<Context> contextProvider) {
    return new SettingsPlugin_Factory(contextProvider);
  }

  public static SettingsPlugin newInstance(Context context) {
    return new SettingsPlugin(context);
  }
}
