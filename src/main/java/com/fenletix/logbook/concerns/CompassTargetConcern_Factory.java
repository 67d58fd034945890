/*
 * Assembles CompassTargetConcern instances from four providers: Context, NmeaService,
 * PartCompassModernPresenter and PersistenceHelper. get() reads them in that order and passes them
 * through newInstance to the constructor, producing a new concern on each call. Because the
 * concern takes a presenter as well as the NMEA service and persistence, building it requires a
 * PartCompassModernPresenter binding that can be resolved in the same graph.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.presenters.PartCompassModernPresenter;
import com.fenletix.logbook.services.NmeaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompassTargetConcern_Factory implements Factory<CompassTargetConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PartCompassModernPresenter> partCompassModernPresenterProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public CompassTargetConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PartCompassModernPresenter> partCompassModernPresenterProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.partCompassModernPresenterProvider = partCompassModernPresenterProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public CompassTargetConcern get() {
    // Left-to-right evaluation fixes the order: the presenter is resolved third, after the NMEA
    // service and before persistence.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), partCompassModernPresenterProvider.get(), persistenceHelperProvider.get());
  }

  public static CompassTargetConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PartCompassModernPresenter> partCompassModernPresenterProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CompassTargetConcern_Factory(contextProvider, nmeaServiceProvider, partCompassModernPresenterProvider, persistenceHelperProvider);
  }

  public static CompassTargetConcern newInstance(Context context, NmeaService nmeaService,
      PartCompassModernPresenter presenter, PersistenceHelper persistenceHelper) {
    // Static entry point that takes already-resolved dependencies. get() uses it, and it can also
    // be called directly without providers.
    return new CompassTargetConcern(context, nmeaService, presenter, persistenceHelper);
  }
}
