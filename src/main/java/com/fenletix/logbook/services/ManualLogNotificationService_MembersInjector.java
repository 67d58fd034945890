/*
 * Injects a ManualLogNotificationService after construction. injectMembers takes one
 * NotificationManager and one PersistenceHelper from the stored providers and writes them straight
 * into the service's fields, notification manager first. Both create overloads build the same
 * injector, and the javax.inject one first wraps its providers with Providers.asDaggerProvider.
 */
package com.fenletix.logbook.services;

import android.app.NotificationManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManualLogNotificationService_MembersInjector implements MembersInjector<ManualLogNotificationService> {
  // Providers are kept instead of values, so nothing is fetched until injectMembers runs, and each
  // call fetches again.
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ManualLogNotificationService_MembersInjector(Provider<NotificationManager> notificationManagerProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<ManualLogNotificationService> create(Provider<NotificationManager> notificationManagerProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ManualLogNotificationService_MembersInjector(notificationManagerProvider, persistenceHelperProvider);
  }

  public static MembersInjector<ManualLogNotificationService> create(javax.inject.Provider<NotificationManager> notificationManagerProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ManualLogNotificationService_MembersInjector(Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  @Override
  public void injectMembers(ManualLogNotificationService instance) {
    // Both members are plain fields with no setter, so the order of these two lines only decides
    // which provider is asked first.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.ManualLogNotificationService.notificationManager")
  public static void injectNotificationManager(ManualLogNotificationService instance, NotificationManager notificationManager) {
    // This is a direct field assignment, so notificationManager cannot be private in the service.
    // The InjectedFieldSignature names the field this helper fills.
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.ManualLogNotificationService.persistenceHelper")
  public static void injectPersistenceHelper(ManualLogNotificationService instance, PersistenceHelper persistenceHelper) {
    // The same rule applies here: persistenceHelper is assigned directly and so must be visible
    // from this package.
    instance.persistenceHelper = persistenceHelper;
  }
}
