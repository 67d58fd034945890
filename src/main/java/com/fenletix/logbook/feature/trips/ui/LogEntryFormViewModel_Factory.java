/*
 * Builds LogEntryFormViewModel objects from two providers, one for an application Context and one
 * for a PersistenceHelper. Either create overload stores the providers in a new factory. Each
 * get() then asks both providers for a value and passes them to newInstance, which calls the
 * constructor. Nothing is cached, so every get() returns a new view model.
 */
package com.fenletix.logbook.feature.trips.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LogEntryFormViewModel_Factory implements Factory<LogEntryFormViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public LogEntryFormViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public LogEntryFormViewModel get() {
    // Java evaluates arguments left to right, so the Context provider runs first; if either
    // provider throws, the constructor is not reached.
    return newInstance(applicationContextProvider.get(), persistenceHelperProvider.get());
  }

  public static LogEntryFormViewModel_Factory create(
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Wraps each javax.inject.Provider in Dagger's own Provider type, so this overload and the
    // next one build the same kind of factory.
    return new LogEntryFormViewModel_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static LogEntryFormViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new LogEntryFormViewModel_Factory(applicationContextProvider, persistenceHelperProvider);
  }

  public static LogEntryFormViewModel newInstance(Context applicationContext,
      PersistenceHelper persistenceHelper) {
    return new LogEntryFormViewModel(applicationContext, persistenceHelper);
  }
}
