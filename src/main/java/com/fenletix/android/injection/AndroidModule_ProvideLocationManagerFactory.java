/*
 * Provides a LocationManager by passing a Context from its provider to AndroidModule's
 * provideLocationManager and rejecting a null result.
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  /**
   * This is the factory's only dependency, and either create overload can supply it.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(contextProvider.get());
  }

  public static AndroidModule_ProvideLocationManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLocationManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideLocationManagerFactory create(
      Provider<Context> contextProvider) {
    // This overload needs no wrapping, because its argument already has the
    // dagger.internal.Provider type the field holds.
    return new AndroidModule_ProvideLocationManagerFactory(contextProvider);
  }

  public static LocationManager provideLocationManager(Context context) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideLocationManager(context));
  }
}
