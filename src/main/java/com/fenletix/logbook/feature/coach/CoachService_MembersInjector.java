/*
 * Fills the four injectable fields of an existing CoachService. injectMembers asks each stored
 * provider for a value and passes it to a static setter that assigns the matching field directly.
 * The service is created elsewhere, so this runs after construction and before the service relies
 * on those fields. The static setters can also be called one at a time to set a single field.
 */
package com.fenletix.logbook.feature.coach;

import android.app.NotificationManager;
import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoachService_MembersInjector implements MembersInjector<CoachService> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public CoachService_MembersInjector(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    // The providers are only stored here. Values are fetched on every injectMembers call, so each
    // binding's scope decides whether the same instances come back.
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<CoachService> create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new CoachService_MembersInjector(contextProvider, persistenceHelperProvider, nmeaServiceProvider, notificationManagerProvider);
  }

  public static MembersInjector<CoachService> create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    // Adapts each javax.inject provider to a Dagger provider, then builds the injector the same
    // way as the other overload.
    return new CoachService_MembersInjector(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(notificationManagerProvider));}

  @Override
  public void injectMembers(CoachService instance) {
    // Fields are set one after another. If any provider throws, the fields before it stay set and
    // the remaining ones stay unset.
    injectContext(instance, contextProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectContext(CoachService instance, Context context) {
    // Writes the field directly, so the field cannot be private in CoachService and no setter
    // logic runs.
    instance.context = context;}

  public static void injectPersistenceHelper(CoachService instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;}

  public static void injectNmeaService(CoachService instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;}

  public static void injectNotificationManager(CoachService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;}
}
