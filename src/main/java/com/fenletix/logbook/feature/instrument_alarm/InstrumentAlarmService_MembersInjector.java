/*
 * Fills three dependency fields of an existing InstrumentAlarmService, each taken from its own
 * provider. The service is not built here, so injectMembers must run on an instance created
 * elsewhere before any code reads those fields. The static inject methods each assign one field by
 * direct access, so those fields must be visible from this package.
 */
package com.fenletix.logbook.feature.instrument_alarm;

import android.app.NotificationManager;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InstrumentAlarmService_MembersInjector implements MembersInjector<InstrumentAlarmService> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public InstrumentAlarmService_MembersInjector(
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<InstrumentAlarmService> create(
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new InstrumentAlarmService_MembersInjector(persistenceHelperProvider, nmeaServiceProvider, notificationManagerProvider);
  }

  public static MembersInjector<InstrumentAlarmService> create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, so both create overloads
    // yield the same injector type.
    return new InstrumentAlarmService_MembersInjector(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(notificationManagerProvider));
  }

  @Override
  public void injectMembers(InstrumentAlarmService instance) {
    // Each call asks all three providers again, so whether two services share an object depends on
    // each binding's scope, not on this class. Fields are set in the order shown, and a provider
    // that throws leaves the later fields unset.
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectPersistenceHelper(InstrumentAlarmService instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectNmeaService(InstrumentAlarmService instance,
      NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  public static void injectNotificationManager(InstrumentAlarmService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
