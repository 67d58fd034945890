/*
 * Performs method injection on an existing TripSensorConcern by calling its onAttach with a
 * LifecycleOwner from the held provider. The static injectOnAttach is the shared step that
 * TripSensorConcern_Factory also calls right after construction.
 */
package com.fenletix.logbook.feature.trips;

import androidx.lifecycle.LifecycleOwner;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripSensorConcern_MembersInjector implements MembersInjector<TripSensorConcern> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public TripSensorConcern_MembersInjector(Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  public static MembersInjector<TripSensorConcern> create(Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new TripSensorConcern_MembersInjector(lifecycleOwnerProvider);
  }

  public static MembersInjector<TripSensorConcern> create(
      javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new TripSensorConcern_MembersInjector(Providers.asDaggerProvider(lifecycleOwnerProvider));
  }

  @Override
  public void injectMembers(TripSensorConcern instance) {
    // A LifecycleOwner is fetched on every call. Injecting the same instance twice therefore calls
    // onAttach twice, possibly with different owners.
    injectOnAttach(instance, lifecycleOwnerProvider.get());
  }

  public static void injectOnAttach(TripSensorConcern instance, LifecycleOwner lifecycleOwner) {
    instance.onAttach(lifecycleOwner);
  }
}
