/*
 * Hands out the WifiManager returned by ApplicationModule.provideWifiManager, giving it a Context
 * taken from the injected provider on each get().
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideWifiManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // The constructor and create() only store references; the Context provider is not read until
    // this call.
    return provideWifiManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideWifiManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideWifiManagerFactory(module, contextProvider);
  }

  public static WifiManager provideWifiManager(ApplicationModule module, Context context) {
    // If the module returns null, this fails with a NullPointerException and the message below, so
    // get() never returns null.
    return Preconditions.checkNotNull(module.provideWifiManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
