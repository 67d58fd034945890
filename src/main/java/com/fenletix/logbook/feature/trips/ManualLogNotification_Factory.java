/*
 * Builds ManualLogNotification objects for Dagger. On each get() call, all three held providers
 * are asked for a value, and those values go straight into the constructor through newInstance.
 * The two create overloads end in the same constructor. The javax.inject overload first wraps each
 * provider into Dagger's own Provider type.
 */
package com.fenletix.logbook.feature.trips;

import android.app.NotificationManager;
import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ManualLogNotification_Factory implements Factory<ManualLogNotification> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public ManualLogNotification_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public ManualLogNotification get() {
    // Providers are read in constructor order: context, persistence helper, then notification
    // manager. Whether the same object comes back each time depends on how each binding is scoped,
    // not on this factory.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get(), notificationManagerProvider.get());
  }

  public static ManualLogNotification_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before it is stored.
    // After that the factory behaves exactly as one built by the overload below.
    return new ManualLogNotification_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(persistenceHelperProvider),
        Providers.asDaggerProvider(notificationManagerProvider));
  }

  public static ManualLogNotification_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new ManualLogNotification_Factory(contextProvider, persistenceHelperProvider, notificationManagerProvider);
  }

  /**
   * This static method lets callers that already hold the three values build the object without a
   * factory. No member injection follows, unlike the trip sensor and plugin factories in this
   * package.
   */
  public static ManualLogNotification newInstance(Context context, PersistenceHelper persistenceHelper,
      NotificationManager notificationManager) {
    return new ManualLogNotification(context, persistenceHelper, notificationManager);
  }
}
