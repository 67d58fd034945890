/*
 * Builds TripsPlugin from five providers, then calls its register method before handing the object
 * out. Both create overloads produce the same factory. The javax.inject overload wraps each
 * provider first. The static newInstance builds without registering, so register depends on the
 * call order inside get().
 */
package com.fenletix.logbook.feature.trips;

import android.content.Context;

import com.fenletix.android.feature.contacts.ContactsPlugin;
import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripsPlugin_Factory implements Factory<TripsPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<ManualLogNotification> manualLogNotificationProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ContactsPlugin> contactsPluginProvider;

  private final Provider<TripSensorConcern> tripSensorConcernProvider;

  public TripsPlugin_Factory(Provider<Context> contextProvider,
      Provider<ManualLogNotification> manualLogNotificationProvider,
      Provider<PersistenceHelper> persistenceHelperProvider, Provider<ContactsPlugin> contactsPluginProvider,
      Provider<TripSensorConcern> tripSensorConcernProvider) {
    this.contextProvider = contextProvider;
    this.manualLogNotificationProvider = manualLogNotificationProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.contactsPluginProvider = contactsPluginProvider;
    this.tripSensorConcernProvider = tripSensorConcernProvider;
  }

  @Override
  public TripsPlugin get() {
    // Arguments are fetched in constructor order: context, manual log notification, persistence
    // helper, contacts plugin, trip sensor concern. If any provider throws, no TripsPlugin is
    // built and register is never reached.
    TripsPlugin instance = newInstance(contextProvider.get(), manualLogNotificationProvider.get(), persistenceHelperProvider.get(), contactsPluginProvider.get(), tripSensorConcernProvider.get());
    // register runs only after all five constructor arguments are in place. It takes no injected
    // values, which is why TripsPlugin_MembersInjector holds no providers.
    TripsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static TripsPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ManualLogNotification> manualLogNotificationProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<ContactsPlugin> contactsPluginProvider,
      javax.inject.Provider<TripSensorConcern> tripSensorConcernProvider) {
    // Each of the five javax.inject providers is adapted with Providers.asDaggerProvider. The call
    // then ends in the same constructor as the overload below.
    return new TripsPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(manualLogNotificationProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(contactsPluginProvider), Providers.asDaggerProvider(tripSensorConcernProvider));
  }

  public static TripsPlugin_Factory create(Provider<Context> contextProvider,
      Provider<ManualLogNotification> manualLogNotificationProvider,
      Provider<PersistenceHelper> persistenceHelperProvider, Provider<ContactsPlugin> contactsPluginProvider,
      Provider<TripSensorConcern> tripSensorConcernProvider) {
    return new TripsPlugin_Factory(contextProvider, manualLogNotificationProvider, persistenceHelperProvider, contactsPluginProvider, tripSensorConcernProvider);
  }

  /**
   * Builds the plugin without calling register. Code that uses this directly must follow it with
   * TripsPlugin_MembersInjector.injectRegister, or register is never invoked.
   */
  public static TripsPlugin newInstance(Context context, ManualLogNotification manualLogNotification,
      PersistenceHelper persistenceHelper, ContactsPlugin contactsPlugin, TripSensorConcern tripSensorConcern) {
    return new TripsPlugin(context, manualLogNotification, persistenceHelper, contactsPlugin, tripSensorConcern);
  }
}
