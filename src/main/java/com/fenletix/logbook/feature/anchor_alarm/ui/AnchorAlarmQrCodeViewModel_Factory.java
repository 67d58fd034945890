/*
 * Creates AnchorAlarmQrCodeViewModel objects from a Context and a PersistenceHelper. get reads
 * both stored providers on every call and passes the values to the constructor through
 * newInstance. The two create overloads differ only in provider type; javax.inject providers are
 * wrapped before the factory is built.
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
public final class AnchorAlarmQrCodeViewModel_Factory implements Factory<AnchorAlarmQrCodeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public AnchorAlarmQrCodeViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public AnchorAlarmQrCodeViewModel get() {
    // Each call builds a new view model, reading the context before the persistence helper.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  // Converts both javax.inject providers with Providers.asDaggerProvider before building the
  // factory.
  public static AnchorAlarmQrCodeViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new AnchorAlarmQrCodeViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static AnchorAlarmQrCodeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new AnchorAlarmQrCodeViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  // Builds the view model from values the caller already has, without using any provider.
  public static AnchorAlarmQrCodeViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new AnchorAlarmQrCodeViewModel(context, persistenceHelper);
  }
}
