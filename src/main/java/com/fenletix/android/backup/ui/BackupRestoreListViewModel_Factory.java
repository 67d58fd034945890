/*
 * Builds BackupRestoreListViewModel instances for Dagger from a single Context provider. Each call
 * to get reads the provider and passes the Context to newInstance, so this factory caches nothing.
 * The two create overloads differ only in the provider type they accept. A javax.inject provider
 * is first wrapped with Providers.asDaggerProvider.
 */
package com.fenletix.android.backup.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupRestoreListViewModel_Factory implements Factory<BackupRestoreListViewModel> {
  private final Provider<Context> contextProvider;

  public BackupRestoreListViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupRestoreListViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static BackupRestoreListViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new BackupRestoreListViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static BackupRestoreListViewModel_Factory create(Provider<Context> contextProvider) {
    return new BackupRestoreListViewModel_Factory(contextProvider);
  }

  public static BackupRestoreListViewModel newInstance(Context context) {
    return new BackupRestoreListViewModel(context);
  }
}
