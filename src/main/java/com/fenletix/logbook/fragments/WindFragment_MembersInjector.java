/*
 * Fills the injectable fields of a WindFragment from eleven providers. A caller builds the
 * injector through one of the create overloads. It later calls injectMembers with a fragment,
 * which asks every provider for a value and hands each value to a setter that writes one field.
 * The help and export fields are written through ComponentEnhancedFragment_MembersInjector, and
 * the other nine go through the static inject methods of this class. The providers are the
 * injector's only state, so one instance can fill any number of fragments.
 */
package com.fenletix.logbook.fragments;

import android.location.LocationManager;

import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.logbook.concerns.CompassConcern;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.concerns.WindDataTimeSeriesConcern;
import com.fenletix.logbook.concerns.WindProfileConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.presenters.FragmentWindPresenter;
import com.fenletix.logbook.presenters.PartCompassModernPresenter;
import com.fenletix.logbook.presenters.PartWindDataPresenter;
import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

/**
 * The suppressed warnings cover unchecked and raw generic use and access to Kotlin internal
 * declarations from Java; none of them changes behaviour.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WindFragment_MembersInjector implements MembersInjector<WindFragment> {
  // There is one provider per injected value. Each is final and set once in the constructor, and
  // each is asked for a value only when injectMembers runs, not when the injector is built.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  // LocationManager is the Android platform type; this injector does not create it and only
  // forwards whatever its provider returns.
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<CompassConcern> compassConcernProvider;

  private final Provider<FragmentWindPresenter> fragmentWindPresenterProvider;

  private final Provider<PartCompassModernPresenter> partCompassModernPresenterProvider;

  private final Provider<PartWindDataPresenter> partWindDataPresenterProvider;

  private final Provider<WindProfileConcern> windProfileConcernProvider;

  private final Provider<WindDataTimeSeriesConcern> windDataTimeSeriesConcernProvider;

  // Stores the providers without calling them and without null checks, so a null provider fails
  // only later, with a NullPointerException inside injectMembers.
  public WindFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<CompassConcern> compassConcernProvider, Provider<FragmentWindPresenter> fragmentWindPresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartWindDataPresenter> partWindDataPresenterProvider, Provider<WindProfileConcern> windProfileConcernProvider, Provider<WindDataTimeSeriesConcern> windDataTimeSeriesConcernProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.compassConcernProvider = compassConcernProvider;
    this.fragmentWindPresenterProvider = fragmentWindPresenterProvider;
    this.partCompassModernPresenterProvider = partCompassModernPresenterProvider;
    this.partWindDataPresenterProvider = partWindDataPresenterProvider;
    this.windProfileConcernProvider = windProfileConcernProvider;
    this.windDataTimeSeriesConcernProvider = windDataTimeSeriesConcernProvider;
  }

  // This overload is for callers that already hold Dagger's own Provider type; the providers pass
  // through to the constructor unchanged.
  public static MembersInjector<WindFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<CompassConcern> compassConcernProvider, Provider<FragmentWindPresenter> fragmentWindPresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartWindDataPresenter> partWindDataPresenterProvider, Provider<WindProfileConcern> windProfileConcernProvider, Provider<WindDataTimeSeriesConcern> windDataTimeSeriesConcernProvider) {
    return new WindFragment_MembersInjector(helpConcernProvider, exportConcernProvider, nmeaServiceProvider, locationManagerProvider, locationSensorProvider, compassConcernProvider, fragmentWindPresenterProvider, partCompassModernPresenterProvider, partWindDataPresenterProvider, windProfileConcernProvider, windDataTimeSeriesConcernProvider);
  }

  // This overload is for javax.inject.Provider callers. Each provider is wrapped by
  // Providers.asDaggerProvider before reaching the constructor, so both overloads build the same
  // kind of injector with the same argument order.
  public static MembersInjector<WindFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<LocationManager> locationManagerProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<CompassConcern> compassConcernProvider, javax.inject.Provider<FragmentWindPresenter> fragmentWindPresenterProvider, javax.inject.Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, javax.inject.Provider<PartWindDataPresenter> partWindDataPresenterProvider, javax.inject.Provider<WindProfileConcern> windProfileConcernProvider, javax.inject.Provider<WindDataTimeSeriesConcern> windDataTimeSeriesConcernProvider) {
    return new WindFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(locationManagerProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(compassConcernProvider), Providers.asDaggerProvider(fragmentWindPresenterProvider), Providers.asDaggerProvider(partCompassModernPresenterProvider), Providers.asDaggerProvider(partWindDataPresenterProvider), Providers.asDaggerProvider(windProfileConcernProvider), Providers.asDaggerProvider(windDataTimeSeriesConcernProvider));
  }

  // Sets all eleven fields in the order written and calls get() on every provider each time.
  // Whether two fragments receive the same object depends on how that provider is bound, not on
  // this class. If a provider throws, the fields set before it keep their new values and the later
  // fields are left untouched.
  @Override
  public void injectMembers(WindFragment instance) {
    // The help and export values go to fields written by the static setters of
    // ComponentEnhancedFragment_MembersInjector, so this class has no setter of its own for them.
    // Renaming or moving those fields means changing that class, not this one.
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
    injectCompassConcern(instance, compassConcernProvider.get());
    injectFragmentWindPresenter(instance, fragmentWindPresenterProvider.get());
    injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    injectPartWindDataPresenter(instance, partWindDataPresenterProvider.get());
    injectWindProfileConcern(instance, windProfileConcernProvider.get());
    injectWindDataTimeSeriesConcern(instance, windDataTimeSeriesConcernProvider.get());
  }

  // Each static setter assigns its argument to the field named in InjectedFieldSignature, with no
  // null check and no copying. The field must therefore keep that name and stay visible from this
  // package. Because the setters are public, a caller can set a single field without running
  // injectMembers.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.compassConcern")
  public static void injectCompassConcern(WindFragment instance, CompassConcern compassConcern) {
    instance.compassConcern = compassConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.locationManager")
  public static void injectLocationManager(WindFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.locationSensor")
  public static void injectLocationSensor(WindFragment instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.fragmentWindPresenter")
  public static void injectFragmentWindPresenter(WindFragment instance, FragmentWindPresenter fragmentWindPresenter) {
    instance.fragmentWindPresenter = fragmentWindPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.partCompassModernPresenter")
  public static void injectPartCompassModernPresenter(WindFragment instance, PartCompassModernPresenter partCompassModernPresenter) {
    instance.partCompassModernPresenter = partCompassModernPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.partWindDataPresenter")
  public static void injectPartWindDataPresenter(WindFragment instance, PartWindDataPresenter partWindDataPresenter) {
    instance.partWindDataPresenter = partWindDataPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.windDataTimeSeriesConcern")
  public static void injectWindDataTimeSeriesConcern(WindFragment instance, WindDataTimeSeriesConcern windDataTimeSeriesConcern) {
    instance.windDataTimeSeriesConcern = windDataTimeSeriesConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.windProfileConcern")
  public static void injectWindProfileConcern(WindFragment instance, WindProfileConcern windProfileConcern) {
    instance.windProfileConcern = windProfileConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.WindFragment.nmeaService")
  public static void injectNmeaService(WindFragment instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }
}
