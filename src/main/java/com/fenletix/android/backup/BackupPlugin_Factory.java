/*
 * Supplies BackupPlugin instances built from a Context provider. The get method reads the Context
 * and builds the plugin with newInstance. It then calls register through
 * BackupPlugin_MembersInjector before returning, so register always runs after construction. The
 * create overloads accept either javax.inject or Dagger providers.
 */
package com.fenletix.android.backup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupPlugin_Factory implements Factory<BackupPlugin> {
  private final Provider<Context> contextProvider;

  public BackupPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupPlugin get() {
    BackupPlugin instance = newInstance(contextProvider.get());
    BackupPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static BackupPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new BackupPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static BackupPlugin_Factory create(Provider<Context> contextProvider) {
    return new BackupPlugin_Factory(contextProvider);
  }

  // Returns the plugin without calling register, because only get runs the injection step.
  public static BackupPlugin newInstance(Context context) {
    return new BackupPlugin(context);
  }
}
