/*
 * Supplies ServiceNotificationConcern objects. get reads a Context and a NotificationManager from
 * the stored providers and passes them to the constructor through newInstance. Unlike the plugin
 * factory, nothing runs on the object after construction. create accepts either kind of provider
 * and wraps javax.inject ones.
 */
package com.fenletix.logbook.feature.anchor_alarm.service;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ServiceNotificationConcern_Factory implements Factory<ServiceNotificationConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public ServiceNotificationConcern_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public ServiceNotificationConcern get() {
    // Builds a new concern on every call, reading the context before the notification manager.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static ServiceNotificationConcern_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    return new ServiceNotificationConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(notificationManagerProvider));
  }

  public static ServiceNotificationConcern_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new ServiceNotificationConcern_Factory(contextProvider, notificationManagerProvider);
  }

  // Builds the object from values the caller already has, without using any provider.
  public static ServiceNotificationConcern newInstance(Context context,
      NotificationManager notificationManager) {
    return new ServiceNotificationConcern(context, notificationManager);
  }
}
