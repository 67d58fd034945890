/*
 * Prepares an UploadTilesService by injecting a notification manager, a persistence helper and two
 * network services. injectMembers sets the notification manager through
 * ItemProcessingService_MembersInjector and assigns persistenceHelper as a field. It then passes
 * the AuthNetworkService and the SynchronizationNetworkService to the service's setter methods.
 * Because the setters run last, both earlier fields are already assigned when they are called.
 */
package com.fenletix.logbook.feature.tiles.services;

import android.app.NotificationManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.net.AuthNetworkService;
import com.fenletix.logbook.net.SynchronizationNetworkService;
import com.fenletix.logbook.services.ItemProcessingService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadTilesService_MembersInjector implements MembersInjector<UploadTilesService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<AuthNetworkService> authNetworkServiceProvider;

  private final Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider;

  public UploadTilesService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.authNetworkServiceProvider = authNetworkServiceProvider;
    this.synchronizationNetworkServiceProvider = synchronizationNetworkServiceProvider;
  }

  public static MembersInjector<UploadTilesService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<SynchronizationNetworkService> synchronizationNetworkServiceProvider) {
    return new UploadTilesService_MembersInjector(notificationManagerProvider, persistenceHelperProvider, authNetworkServiceProvider, synchronizationNetworkServiceProvider);
  }

  @Override
  public void injectMembers(UploadTilesService instance) {
    // The auth service is set before the synchronization service, so the second setter runs with
    // the first already applied; an exception at any step leaves the later ones undone.
    ItemProcessingService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectSetAuthNetworkService(instance, authNetworkServiceProvider.get());
    injectSetSynchronizationNetworkService(instance, synchronizationNetworkServiceProvider.get());
  }

  public static void injectPersistenceHelper(UploadTilesService instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  // Goes through setAuthNetworkService rather than a field write, so the service controls how the
  // value is kept.
  public static void injectSetAuthNetworkService(UploadTilesService instance,
      AuthNetworkService authNetworkService) {
    instance.setAuthNetworkService(authNetworkService);
  }

  // Final injection step; the provided service is passed on without a null check.
  public static void injectSetSynchronizationNetworkService(UploadTilesService instance,
      SynchronizationNetworkService synchronizationNetworkService) {
    instance.setSynchronizationNetworkService(synchronizationNetworkService);
  }
}
