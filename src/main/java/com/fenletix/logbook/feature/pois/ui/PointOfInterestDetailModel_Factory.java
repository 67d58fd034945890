/*
 * Builds PointOfInterestDetailModel objects. Each get call asks the Context and PersistenceHelper
 * providers for values and passes them to the constructor, so every call returns a new model.
 * Unlike the plugin factory, no member injection step follows construction.
 */
package com.fenletix.logbook.feature.pois.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PointOfInterestDetailModel_Factory implements Factory<PointOfInterestDetailModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public PointOfInterestDetailModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public PointOfInterestDetailModel get() {
    // The providers are queried in constructor argument order: the context first, then the
    // persistence helper.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider; the other overload stores
   * Dagger providers as given.
   */
  public static PointOfInterestDetailModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PointOfInterestDetailModel_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static PointOfInterestDetailModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PointOfInterestDetailModel_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Constructs the model directly from values that are already resolved, with no providers
   * involved.
   */
  public static PointOfInterestDetailModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new PointOfInterestDetailModel(context, persistenceHelper);
  }
}
