/*
 * Performs member injection on CockpitTargetConcern by calling its onAttach method with a
 * LifecycleOwner. An instance of this class holds a LifecycleOwner provider and reads it each time
 * injectMembers runs. The static injectOnAttach takes the owner directly, and it is the form that
 * CockpitTargetConcern_Factory.get uses.
 */
package com.fenletix.logbook.feature.cockpit;

import androidx.lifecycle.LifecycleOwner;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CockpitTargetConcern_MembersInjector implements MembersInjector<CockpitTargetConcern> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public CockpitTargetConcern_MembersInjector(Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  public static MembersInjector<CockpitTargetConcern> create(
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new CockpitTargetConcern_MembersInjector(lifecycleOwnerProvider);
  }

  public static MembersInjector<CockpitTargetConcern> create(
      javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new CockpitTargetConcern_MembersInjector(Providers.asDaggerProvider(lifecycleOwnerProvider));
  }

  @Override
  public void injectMembers(CockpitTargetConcern instance) {
    // Reads the provider again on every call rather than caching a single owner.
    injectOnAttach(instance, lifecycleOwnerProvider.get());
  }

  public static void injectOnAttach(CockpitTargetConcern instance, LifecycleOwner owner) {
    instance.onAttach(owner);
  }
}
