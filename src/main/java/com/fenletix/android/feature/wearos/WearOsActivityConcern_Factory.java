/*
 * Builds WearOsActivityConcern objects for Dagger. Each get() pulls a Context, an NmeaService, a
 * LifecycleOwner and a ComponentActivity from the stored providers and constructs the concern. It
 * then calls onAttach with a LifecycleOwner taken from a second, separate provider before
 * returning it. The two create overloads accept either javax.inject or Dagger providers and store
 * them all as Dagger providers.
 */
package com.fenletix.android.feature.wearos;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WearOsActivityConcern_Factory implements Factory<WearOsActivityConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<ComponentActivity> activityProvider;

  /**
   * Feeds onAttach only. It is queried separately from lifecycleOwnerProvider, so the owner given
   * to onAttach may or may not be the one given to the constructor.
   */
  private final Provider<LifecycleOwner> lifecycleOwnerProvider2;

  public WearOsActivityConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider, Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<ComponentActivity> activityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider2) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.activityProvider = activityProvider;
    this.lifecycleOwnerProvider2 = lifecycleOwnerProvider2;
  }

  @Override
  public WearOsActivityConcern get() {
    // Every call asks each provider again, so whether the context, service or activity is shared
    // between concerns depends on the providers' scoping, not on this factory.
    WearOsActivityConcern instance = newInstance(contextProvider.get(), nmeaServiceProvider.get(), lifecycleOwnerProvider.get(), activityProvider.get());
    // onAttach runs only after the constructor has returned, so the constructor cannot depend on
    // anything that onAttach sets up.
    WearOsActivityConcern_MembersInjector.injectOnAttach(instance, lifecycleOwnerProvider2.get());
    return instance;
  }

  public static WearOsActivityConcern_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider,
      javax.inject.Provider<ComponentActivity> activityProvider,
      javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider2) {
    // Wrapping the javax.inject providers lets both overloads end up with the same stored provider
    // type.
    return new WearOsActivityConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(lifecycleOwnerProvider), Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(lifecycleOwnerProvider2));
  }

  public static WearOsActivityConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider, Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<ComponentActivity> activityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider2) {
    return new WearOsActivityConcern_Factory(contextProvider, nmeaServiceProvider, lifecycleOwnerProvider, activityProvider, lifecycleOwnerProvider2);
  }

  /**
   * This only constructs the concern. onAttach is not called here; get() adds that step.
   */
  public static WearOsActivityConcern newInstance(Context context, NmeaService nmeaService,
      LifecycleOwner lifecycleOwner, ComponentActivity activity) {
    return new WearOsActivityConcern(context, nmeaService, lifecycleOwner, activity);
  }
}
