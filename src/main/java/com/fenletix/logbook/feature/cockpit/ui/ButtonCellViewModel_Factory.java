/*
 * Creates ButtonCellViewModel instances, reading a Context and a PersistenceHelper from its
 * providers on each get() call and passing them straight to the constructor. No member injection
 * follows construction. The javax.inject create overload wraps each provider with
 * Providers.asDaggerProvider and then uses the same constructor as the dagger overload.
 */
package com.fenletix.logbook.feature.cockpit.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ButtonCellViewModel_Factory implements Factory<ButtonCellViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ButtonCellViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ButtonCellViewModel get() {
    // Each call builds a separate view model; this factory caches nothing.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static ButtonCellViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ButtonCellViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ButtonCellViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ButtonCellViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Static entry point that works without a factory instance and takes the same arguments, in the
   * same order, as the constructor.
   */
  public static ButtonCellViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new ButtonCellViewModel(context, persistenceHelper);
  }
}
