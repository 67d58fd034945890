/*
 * Obtains a LocationManager from ApplicationModule.provideLocationManager using a Context fetched
 * on demand, and refuses a null result.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocationManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // There is no caching: every get() asks the provider for a Context and calls the module again.
    return provideLocationManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideLocationManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Stores the module and provider unchanged; neither is checked for null here.
    return new ApplicationModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  public static LocationManager provideLocationManager(ApplicationModule instance, Context context) {
    // checkNotNull returns the value when it is non-null and throws NullPointerException with this
    // message otherwise.
    return Preconditions.checkNotNull(instance.provideLocationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
