/*
 * Creates GoogleMapPlugin from a provided Context and calls register on it before returning, so
 * each get yields a new plugin that is already registered. The create overloads take either
 * javax.inject or Dagger providers and adapt the former to the Dagger type.
 */
package com.fenletix.android.google_map;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GoogleMapPlugin_Factory implements Factory<GoogleMapPlugin> {
  private final Provider<Context> contextProvider;

  public GoogleMapPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleMapPlugin get() {
    GoogleMapPlugin instance = newInstance(contextProvider.get());
    // The order matters: register is called on a fully constructed plugin, never from inside its
    // constructor.
    GoogleMapPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static GoogleMapPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new GoogleMapPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static GoogleMapPlugin_Factory create(Provider<Context> contextProvider) {
    return new GoogleMapPlugin_Factory(contextProvider);
  }

  /**
   * This constructs the plugin without registering it. Use get when registration is needed.
   */
  public static GoogleMapPlugin newInstance(Context context) {
    return new GoogleMapPlugin(context);
  }
}
