/*
 * Creates FsPlugin from a Context supplied by a provider and then calls register on it, so each
 * get returns a new plugin that is already registered. The create overloads accept either
 * javax.inject or Dagger providers and wrap the former.
 */
package com.fenletix.android.fs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FsPlugin_Factory implements Factory<FsPlugin> {
  private final Provider<Context> contextProvider;

  public FsPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FsPlugin get() {
    // The Context is fetched on each call. Whether it is shared depends on how the provider is
    // scoped.
    FsPlugin instance = newInstance(contextProvider.get());
    FsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static FsPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new FsPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static FsPlugin_Factory create(Provider<Context> contextProvider) {
    return new FsPlugin_Factory(contextProvider);
  }

  /**
   * This only constructs the plugin; register is called by get, not here.
   */
  public static FsPlugin newInstance(Context context) {
    return new FsPlugin(context);
  }
}
