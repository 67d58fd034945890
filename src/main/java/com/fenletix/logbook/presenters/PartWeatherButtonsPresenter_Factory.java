/*
 * Builds PartWeatherButtonsPresenter instances for Dagger from a Context and a PersistenceHelper,
 * each held behind a provider. get reads both providers in constructor order and passes the values
 * to newInstance. The create overloads accept Dagger providers as they are or wrap javax.inject
 * providers first. The binding is recorded under FragmentScope with no qualifier.
 */
package com.fenletix.logbook.presenters;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.fenletix.android.commons.annotations.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PartWeatherButtonsPresenter_Factory implements Factory<PartWeatherButtonsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public PartWeatherButtonsPresenter_Factory(Provider<Context> contextProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public PartWeatherButtonsPresenter get() {
    // Each call reads both providers again and builds a new presenter. This factory keeps no
    // instance of its own.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static PartWeatherButtonsPresenter_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PartWeatherButtonsPresenter_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static PartWeatherButtonsPresenter_Factory create(Provider<Context> contextProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PartWeatherButtonsPresenter_Factory(contextProvider, persistenceHelperProvider);
  }

  public static PartWeatherButtonsPresenter newInstance(Context context, PersistenceHelper persistenceHelper) {
    // Constructs the presenter directly, for callers that already hold a context and a persistence
    // helper.
    return new PartWeatherButtonsPresenter(context, persistenceHelper);
  }
}
