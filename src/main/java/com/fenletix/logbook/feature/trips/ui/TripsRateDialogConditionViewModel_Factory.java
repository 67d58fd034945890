/*
 * Constructs TripsRateDialogConditionViewModel from a Context and a PersistenceHelper. The factory
 * keeps one provider per dependency. get reads both on every call, Context first, and passes them
 * to newInstance, which calls the constructor in that same order, so no view model is reused
 * between calls. Both create overloads end at the constructor; the javax.inject one first wraps
 * each provider with Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.trips.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripsRateDialogConditionViewModel_Factory implements Factory<TripsRateDialogConditionViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripsRateDialogConditionViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripsRateDialogConditionViewModel get() {
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static TripsRateDialogConditionViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripsRateDialogConditionViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static TripsRateDialogConditionViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripsRateDialogConditionViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Static entry point that needs no providers, for code that already has both dependencies.
   */
  public static TripsRateDialogConditionViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new TripsRateDialogConditionViewModel(context, persistenceHelper);
  }
}
