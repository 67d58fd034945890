/*
 * Builds BackupRunner objects for Dagger. get() takes a Context from the stored provider and
 * passes it to newInstance, which calls the constructor directly. The two create overloads differ
 * only in the provider type they accept; the javax.inject one is wrapped with
 * Providers.asDaggerProvider first.
 */
package com.fenletix.android.backup.workers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BackupRunner_Factory implements Factory<BackupRunner> {
  private final Provider<Context> applicationContextProvider;

  public BackupRunner_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public BackupRunner get() {
    // A new BackupRunner is constructed on every call, and the Context provider is queried each
    // time rather than cached here.
    return newInstance(applicationContextProvider.get());
  }

  public static BackupRunner_Factory create(javax.inject.Provider<Context> applicationContextProvider) {
    return new BackupRunner_Factory(Providers.asDaggerProvider(applicationContextProvider));
  }

  public static BackupRunner_Factory create(Provider<Context> applicationContextProvider) {
    return new BackupRunner_Factory(applicationContextProvider);
  }

  public static BackupRunner newInstance(Context applicationContext) {
    return new BackupRunner(applicationContext);
  }
}
