package com.fenletix.logbook.feature.cockpit.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WeatherCellViewModel_Factory implements Factory<WeatherCellViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  /**
   * Each get() asks the provider again, so whether instances share one PersistenceHelper depends
   * on that provider's scope.
   */
  public WeatherCellViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public WeatherCellViewModel get() {
    return newInstance(persistenceHelperProvider.get());
  }

  /**
   * This overload wraps a javax.inject.Provider so that both provider types can build the same
   * factory.
   */
  public static WeatherCellViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WeatherCellViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static WeatherCellViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WeatherCellViewModel_Factory(persistenceHelperProvider);
  }

  /**
   * This creates a view model directly without going through any provider, so the caller supplies
   * the dependency.
   */
  public static WeatherCellViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new WeatherCellViewModel(persistenceHelper);
  }
}
