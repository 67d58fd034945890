/*
 * Builds MapPositionMarkerConcern objects from four providers: Context, FragmentActivity,
 * NmeaService and PersistenceHelper. The providers are stored when the factory is built and read
 * only when get() runs. get() resolves them in declaration order and hands the values to
 * newInstance, which calls the concern's constructor. create() wraps the constructor, and
 * newInstance() is also usable directly with ready values.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.services.NmeaService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapPositionMarkerConcern_Factory implements Factory<MapPositionMarkerConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapPositionMarkerConcern_Factory(Provider<Context> contextProvider,
      Provider<FragmentActivity> activityProvider, Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapPositionMarkerConcern get() {
    // Arguments are evaluated left to right, so the context provider runs first and the
    // persistence helper provider last; if any of them throws, no concern is built.
    return newInstance(contextProvider.get(), activityProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static MapPositionMarkerConcern_Factory create(Provider<Context> contextProvider,
      Provider<FragmentActivity> activityProvider, Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapPositionMarkerConcern_Factory(contextProvider, activityProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  // Context and FragmentActivity arrive as separate arguments and are passed on unchanged in this
  // order.
  public static MapPositionMarkerConcern newInstance(Context context, FragmentActivity activity,
      NmeaService nmeaService, PersistenceHelper persistenceHelper) {
    return new MapPositionMarkerConcern(context, activity, nmeaService, persistenceHelper);
  }
}
