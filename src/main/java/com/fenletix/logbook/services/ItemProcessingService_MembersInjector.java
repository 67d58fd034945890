/*
 * Injects the single NotificationManager member of an ItemProcessingService. injectMembers takes a
 * value from the stored provider and writes it into the notificationManager field through
 * injectNotificationManager. The provider is asked again on every injectMembers call.
 */
package com.fenletix.logbook.services;

import android.app.NotificationManager;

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
public final class ItemProcessingService_MembersInjector implements MembersInjector<ItemProcessingService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public ItemProcessingService_MembersInjector(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<ItemProcessingService> create(Provider<NotificationManager> notificationManagerProvider) {
    return new ItemProcessingService_MembersInjector(notificationManagerProvider);
  }

  public static MembersInjector<ItemProcessingService> create(javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    // This overload only wraps the provider with Providers.asDaggerProvider, and both overloads
    // end in the same constructor.
    return new ItemProcessingService_MembersInjector(Providers.asDaggerProvider(notificationManagerProvider));
  }

  @Override
  public void injectMembers(ItemProcessingService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.ItemProcessingService.notificationManager")
  public static void injectNotificationManager(ItemProcessingService instance, NotificationManager notificationManager) {
    // The field is written directly, so it cannot be private in ItemProcessingService.
    instance.notificationManager = notificationManager;
  }
}
