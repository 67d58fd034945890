/*
 * Builds CockpitTargetConcern instances from a Context and an NmeaService, then attaches each one
 * to a LifecycleOwner. get() constructs the object through newInstance and immediately passes it,
 * together with a LifecycleOwner from the third provider, to
 * CockpitTargetConcern_MembersInjector.injectOnAttach, which calls onAttach(owner). The
 * LifecycleOwner is not a constructor argument, so it reaches the object only through that call.
 */
package com.fenletix.logbook.feature.cockpit;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CockpitTargetConcern_Factory implements Factory<CockpitTargetConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public CockpitTargetConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider, Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public CockpitTargetConcern get() {
    // Construction and attachment are separate steps, so newInstance receives values from only two
    // of the three providers.
    CockpitTargetConcern instance = newInstance(contextProvider.get(), nmeaServiceProvider.get());
    // Runs before returning, so callers receive an object on which onAttach has already run. The
    // owner is fetched on each call, so each instance gets whatever LifecycleOwner the provider
    // yields at that moment.
    CockpitTargetConcern_MembersInjector.injectOnAttach(instance, lifecycleOwnerProvider.get());
    return instance;
  }

  public static CockpitTargetConcern_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new CockpitTargetConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(lifecycleOwnerProvider));
  }

  public static CockpitTargetConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider, Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new CockpitTargetConcern_Factory(contextProvider, nmeaServiceProvider, lifecycleOwnerProvider);
  }

  /**
   * Returns an object on which onAttach has not yet been called.
   */
  public static CockpitTargetConcern newInstance(Context context, NmeaService nmeaService) {
    return new CockpitTargetConcern(context, nmeaService);
  }
}
