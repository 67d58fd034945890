/*
 * Fills AnchorAlarmService's two injected fields, the NMEA service and the notification manager,
 * from providers given at creation. One create overload takes Dagger providers and the other
 * javax.inject providers; the latter are adapted with Providers.asDaggerProvider, so both build
 * the same injector. injectMembers fetches one value from each provider per call and writes it
 * through the static inject methods. Those methods can also be called alone to set a single field.
 */
package com.fenletix.logbook.feature.anchor_alarm;

import android.app.NotificationManager;

import com.fenletix.logbook.services.NmeaService;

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
public final class AnchorAlarmService_MembersInjector implements MembersInjector<AnchorAlarmService> {
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public AnchorAlarmService_MembersInjector(Provider<NmeaService> nmeaServiceProvider, Provider<NotificationManager> notificationManagerProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<AnchorAlarmService> create(Provider<NmeaService> nmeaServiceProvider, Provider<NotificationManager> notificationManagerProvider) {
    return new AnchorAlarmService_MembersInjector(nmeaServiceProvider, notificationManagerProvider);
  }

  public static MembersInjector<AnchorAlarmService> create(javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    return new AnchorAlarmService_MembersInjector(Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(notificationManagerProvider));
  }

  @Override
  public void injectMembers(AnchorAlarmService instance) {
    // Each call asks the providers anew, so whether two services share an instance depends on each
    // provider's scope. The NMEA service is set before the notification manager.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.anchor_alarm.AnchorAlarmService.notificationManager")
  public static void injectNotificationManager(AnchorAlarmService instance, NotificationManager notificationManager) {
    // Writes the field directly, so the field must stay non-private and visible from this package.
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.anchor_alarm.AnchorAlarmService.nmeaService")
  public static void injectNmeaService(AnchorAlarmService instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }
}
