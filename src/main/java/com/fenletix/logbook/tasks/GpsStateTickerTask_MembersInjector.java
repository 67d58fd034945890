/*
 * Injects the single LocationManager field of GpsStateTickerTask. injectMembers asks the stored
 * provider for a value on each call and passes it to the static injectLocationManager, which
 * writes the field directly, so that field must stay non-private within this package. The
 * javax.inject create overload first wraps its provider in Dagger's provider type.
 */
package com.fenletix.logbook.tasks;

import android.location.LocationManager;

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
public final class GpsStateTickerTask_MembersInjector implements MembersInjector<GpsStateTickerTask> {
  private final Provider<LocationManager> locationManagerProvider;

  public GpsStateTickerTask_MembersInjector(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  // Same as calling the constructor.
  public static MembersInjector<GpsStateTickerTask> create(Provider<LocationManager> locationManagerProvider) {
    return new GpsStateTickerTask_MembersInjector(locationManagerProvider);
  }

  public static MembersInjector<GpsStateTickerTask> create(javax.inject.Provider<LocationManager> locationManagerProvider) {
    return new GpsStateTickerTask_MembersInjector(Providers.asDaggerProvider(locationManagerProvider));
  }

  @Override
  public void injectMembers(GpsStateTickerTask instance) {
    // Whatever the provider returns, null included, is written unchanged.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.tasks.GpsStateTickerTask.locationManager")
  public static void injectLocationManager(GpsStateTickerTask instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
