/*
 * Injects a DownloadMapServerAreaService with a notification manager, a connectivity manager and a
 * persistence helper. injectMembers sets the notification manager through
 * ItemProcessingService_MembersInjector's helper. It then assigns the other two through this
 * class's static methods. The providers are only queried during injectMembers, not when the
 * injector is built.
 */
package com.fenletix.logbook.feature.tiles.services;

import android.app.NotificationManager;
import android.net.ConnectivityManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.services.ItemProcessingService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadMapServerAreaService_MembersInjector implements MembersInjector<DownloadMapServerAreaService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public DownloadMapServerAreaService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<DownloadMapServerAreaService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new DownloadMapServerAreaService_MembersInjector(notificationManagerProvider, connectivityManagerProvider, persistenceHelperProvider);
  }

  @Override
  public void injectMembers(DownloadMapServerAreaService instance) {
    // The notification manager is set first through the shared helper, before this service's own
    // fields; if its get throws, neither later field is assigned.
    ItemProcessingService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  // Writes the field directly, so the service's field must stay visible to this package.
  public static void injectConnectivityManager(DownloadMapServerAreaService instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectPersistenceHelper(DownloadMapServerAreaService instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
