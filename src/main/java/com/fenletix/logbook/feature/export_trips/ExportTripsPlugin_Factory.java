package com.fenletix.logbook.feature.export_trips;

import android.app.NotificationManager;
import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Every get() builds a new plugin and calls register() on it, so each instance registers itself
 * once.
 */
public final class ExportTripsPlugin_Factory implements Factory<ExportTripsPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ExportTripsPlugin_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ExportTripsPlugin get() {
    // The constructor runs first and register() after it, so register() can rely on fields set by
    // the constructor.
    ExportTripsPlugin instance = newInstance(contextProvider.get(), notificationManagerProvider.get(), persistenceHelperProvider.get());
    ExportTripsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static ExportTripsPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // The javax overload wraps all three providers so that both provider types build the same
    // factory.
    return new ExportTripsPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ExportTripsPlugin_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExportTripsPlugin_Factory(contextProvider, notificationManagerProvider, persistenceHelperProvider);
  }

  public static ExportTripsPlugin newInstance(Context context,
      NotificationManager notificationManager, PersistenceHelper persistenceHelper) {
    return new ExportTripsPlugin(context, notificationManager, persistenceHelper);
  }
}
