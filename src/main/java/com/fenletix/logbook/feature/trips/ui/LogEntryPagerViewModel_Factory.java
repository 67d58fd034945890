/*
 * Builds LogEntryPagerViewModel objects from a Context provider and a PersistenceHelper provider.
 * Either create overload returns a factory that holds those two providers. Every get() call reads
 * both providers again and passes the values to newInstance, which invokes the constructor. The
 * factory caches nothing, so each get() returns a new view model.
 */
package com.fenletix.logbook.feature.trips.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LogEntryPagerViewModel_Factory implements Factory<LogEntryPagerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public LogEntryPagerViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public LogEntryPagerViewModel get() {
    // The Context is fetched first, then the PersistenceHelper; an exception from either stops
    // construction.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static LogEntryPagerViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Adapts the javax.inject providers to Dagger's Provider type, which lets this overload share
    // the constructor used by the other overload.
    return new LogEntryPagerViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static LogEntryPagerViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new LogEntryPagerViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static LogEntryPagerViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new LogEntryPagerViewModel(context, persistenceHelper);
  }
}
