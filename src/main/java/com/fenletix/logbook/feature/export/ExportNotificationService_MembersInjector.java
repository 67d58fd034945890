/*
 * Performs field injection for ExportNotificationService. It keeps a provider of
 * NotificationManager; each injectMembers call on an already constructed service fetches one
 * manager from it and writes the notificationManager field. The static injectNotificationManager
 * does the same write with a manager the caller supplies, so component code can inject without an
 * instance of this class.
 */
package com.fenletix.logbook.feature.export;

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
public final class ExportNotificationService_MembersInjector implements MembersInjector<ExportNotificationService> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public ExportNotificationService_MembersInjector(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<ExportNotificationService> create(Provider<NotificationManager> notificationManagerProvider) {
    return new ExportNotificationService_MembersInjector(notificationManagerProvider);
  }

  public static MembersInjector<ExportNotificationService> create(javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    // javax.inject providers are wrapped as Dagger providers, so both create overloads end in the
    // same constructor.
    return new ExportNotificationService_MembersInjector(Providers.asDaggerProvider(notificationManagerProvider));
  }

  @Override
  public void injectMembers(ExportNotificationService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.export.ExportNotificationService.notificationManager")
  public static void injectNotificationManager(ExportNotificationService instance, NotificationManager notificationManager) {
    // This is an assignment from another class, so the target field must stay non-private and
    // non-final.
    instance.notificationManager = notificationManager;
  }
}
