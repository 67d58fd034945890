/*
 * Gives a GenerateTilesService its notification manager and persistence helper. injectMembers
 * fetches each value from its provider, sets the notification manager through
 * ItemProcessingService_MembersInjector, then assigns the persistence helper directly.
 */
package com.fenletix.logbook.feature.tiles.services;

import android.app.NotificationManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.services.ItemProcessingService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenerateTilesService_MembersInjector implements MembersInjector<GenerateTilesService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public GenerateTilesService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<GenerateTilesService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new GenerateTilesService_MembersInjector(notificationManagerProvider, persistenceHelperProvider);
  }

  @Override
  public void injectMembers(GenerateTilesService instance) {
    // Two steps in a fixed order; if the first get throws, persistenceHelper stays unset.
    ItemProcessingService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  // Static, so the field can be set without a full injection pass; no null check is made.
  public static void injectPersistenceHelper(GenerateTilesService instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
