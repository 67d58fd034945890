/*
 * Creates AnchorAlarmViewModel objects from a Context and a PersistenceHelper. get reads both
 * stored providers on every call and passes the values to the constructor through newInstance.
 * create accepts either kind of provider and wraps javax.inject ones first.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnchorAlarmViewModel_Factory implements Factory<AnchorAlarmViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public AnchorAlarmViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public AnchorAlarmViewModel get() {
    // Builds a new view model per call and does no extra setup afterwards.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  // Converts both javax.inject providers with Providers.asDaggerProvider, then builds the factory.
  public static AnchorAlarmViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new AnchorAlarmViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static AnchorAlarmViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new AnchorAlarmViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  // Builds the view model from values the caller already has, without using any provider.
  public static AnchorAlarmViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new AnchorAlarmViewModel(context, persistenceHelper);
  }
}
