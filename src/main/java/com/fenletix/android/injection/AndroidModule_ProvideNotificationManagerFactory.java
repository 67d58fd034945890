/*
 * Delivers a NotificationManager for injection, with each get() taking a Context from the provider
 * and calling AndroidModule's provideNotificationManager. The static method is public, so code
 * outside the graph can get the same null-checked result straight from a Context.
 */
package com.fenletix.android.injection;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }

  public static AndroidModule_ProvideNotificationManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // The javax.inject.Provider is wrapped with Providers.asDaggerProvider before it is stored.
    return new AndroidModule_ProvideNotificationManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideNotificationManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    // A null result from the module fails at once with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideNotificationManager(context));
  }
}
