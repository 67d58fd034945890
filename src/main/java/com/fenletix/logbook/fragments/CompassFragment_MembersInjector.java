/*
 * Fills the fourteen dependency fields of a CompassFragment: help and export concerns, NMEA
 * service, the platform LocationManager, location and orientation sensors, persistence, compass
 * and target concerns, three presenters and two time-series concerns. One injector holds a
 * provider per field. injectMembers asks each provider for a value on every call and assigns it to
 * the matching field. As with the cockpit injector, the two fields inherited from
 * ComponentEnhancedFragment go through that class's injector, and the rest go through the static
 * setters below. Nothing is cached between calls, so repeated injection into the same fragment
 * overwrites every field with newly obtained values.
 */
package com.fenletix.logbook.fragments;

import android.location.LocationManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.android.commons.sensors.OrientationSensor;
import com.fenletix.logbook.concerns.CogTimeSeriesConcern;
import com.fenletix.logbook.concerns.CompassConcern;
import com.fenletix.logbook.concerns.CompassDataTimeSeriesConcern;
import com.fenletix.logbook.concerns.CompassTargetConcern;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.presenters.FragmentCompassPresenter;
import com.fenletix.logbook.presenters.PartCompassDataPresenter;
import com.fenletix.logbook.presenters.PartCompassModernPresenter;
import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

/**
 * Final class with only final provider fields, so an instance can be shared across fragments and
 * threads as far as its own state goes; what the providers do on get is outside this class.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompassFragment_MembersInjector implements MembersInjector<CompassFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  // LocationManager is the Android platform's location service type and the only platform class
  // among these providers; it is written right after nmeaService.
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  // The compass concern and the compass target concern come from separate providers and land in
  // separate fields, so a binding change to one does not affect the other.
  private final Provider<CompassConcern> compassConcernProvider;

  private final Provider<CompassTargetConcern> compassTargetConcernProvider;

  private final Provider<FragmentCompassPresenter> fragmentCompassPresenterProvider;

  private final Provider<PartCompassModernPresenter> partCompassModernPresenterProvider;

  private final Provider<PartCompassDataPresenter> partCompassDataPresenterProvider;

  // Course-over-ground series and compass data series are two distinct concern types, each with
  // its own provider and field.
  private final Provider<CogTimeSeriesConcern> cogTimeSeriesConcernProvider;

  private final Provider<CompassDataTimeSeriesConcern> compassDataTimeSeriesConcernProvider;

  // Assigns all fourteen providers unchanged; no provider is invoked or null-checked here. Any
  // wrong or missing binding surfaces only at the first injectMembers call.
  public CompassFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<OrientationSensor> orientationSensorProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<CompassConcern> compassConcernProvider, Provider<CompassTargetConcern> compassTargetConcernProvider, Provider<FragmentCompassPresenter> fragmentCompassPresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartCompassDataPresenter> partCompassDataPresenterProvider, Provider<CogTimeSeriesConcern> cogTimeSeriesConcernProvider, Provider<CompassDataTimeSeriesConcern> compassDataTimeSeriesConcernProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.orientationSensorProvider = orientationSensorProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.compassConcernProvider = compassConcernProvider;
    this.compassTargetConcernProvider = compassTargetConcernProvider;
    this.fragmentCompassPresenterProvider = fragmentCompassPresenterProvider;
    this.partCompassModernPresenterProvider = partCompassModernPresenterProvider;
    this.partCompassDataPresenterProvider = partCompassDataPresenterProvider;
    this.cogTimeSeriesConcernProvider = cogTimeSeriesConcernProvider;
    this.compassDataTimeSeriesConcernProvider = compassDataTimeSeriesConcernProvider;
  }

  // Plain factory over the constructor for callers holding dagger.internal.Provider values; the
  // argument order must match the constructor exactly, because several parameters share the
  // Provider type shape and a swap between types would fail to compile only where the generic
  // types differ.
  public static MembersInjector<CompassFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<OrientationSensor> orientationSensorProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<CompassConcern> compassConcernProvider, Provider<CompassTargetConcern> compassTargetConcernProvider, Provider<FragmentCompassPresenter> fragmentCompassPresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartCompassDataPresenter> partCompassDataPresenterProvider, Provider<CogTimeSeriesConcern> cogTimeSeriesConcernProvider, Provider<CompassDataTimeSeriesConcern> compassDataTimeSeriesConcernProvider) {
    return new CompassFragment_MembersInjector(helpConcernProvider, exportConcernProvider, nmeaServiceProvider, locationManagerProvider, locationSensorProvider, orientationSensorProvider, persistenceHelperProvider, compassConcernProvider, compassTargetConcernProvider, fragmentCompassPresenterProvider, partCompassModernPresenterProvider, partCompassDataPresenterProvider, cogTimeSeriesConcernProvider, compassDataTimeSeriesConcernProvider);
  }

  // Accepts javax.inject.Provider values and wraps each one with Providers.asDaggerProvider, so
  // the constructor and fields deal with a single provider type whichever API the caller uses.
  public static MembersInjector<CompassFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<LocationManager> locationManagerProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<OrientationSensor> orientationSensorProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<CompassConcern> compassConcernProvider, javax.inject.Provider<CompassTargetConcern> compassTargetConcernProvider, javax.inject.Provider<FragmentCompassPresenter> fragmentCompassPresenterProvider, javax.inject.Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, javax.inject.Provider<PartCompassDataPresenter> partCompassDataPresenterProvider, javax.inject.Provider<CogTimeSeriesConcern> cogTimeSeriesConcernProvider, javax.inject.Provider<CompassDataTimeSeriesConcern> compassDataTimeSeriesConcernProvider) {
    return new CompassFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(locationManagerProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(orientationSensorProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(compassConcernProvider), Providers.asDaggerProvider(compassTargetConcernProvider), Providers.asDaggerProvider(fragmentCompassPresenterProvider), Providers.asDaggerProvider(partCompassModernPresenterProvider), Providers.asDaggerProvider(partCompassDataPresenterProvider), Providers.asDaggerProvider(cogTimeSeriesConcernProvider), Providers.asDaggerProvider(compassDataTimeSeriesConcernProvider));
  }

  // Runs the fourteen assignments in sequence with one get per provider. No value is validated, so
  // a null from a provider becomes a null field. An exception from any get stops the sequence,
  // leaving earlier fields assigned and later ones as they were.
  @Override
  public void injectMembers(CompassFragment instance) {
    // The inherited fields are set first through ComponentEnhancedFragment_MembersInjector; this
    // compiles because CompassFragment is assignable to ComponentEnhancedFragment, the type those
    // setters take.
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
    // Everything from here down writes CompassFragment's own fields through this class's static
    // setters, in the order listed.
    injectLocationManager(instance, locationManagerProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
    injectOrientationSensor(instance, orientationSensorProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectCompassConcern(instance, compassConcernProvider.get());
    injectCompassTargetConcern(instance, compassTargetConcernProvider.get());
    // The three presenters are assigned after all concerns and sensors they might be built around,
    // but this order only controls assignment; the presenters are obtained independently from
    // their providers.
    injectFragmentCompassPresenter(instance, fragmentCompassPresenterProvider.get());
    injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    injectPartCompassDataPresenter(instance, partCompassDataPresenterProvider.get());
    injectCogTimeSeriesConcern(instance, cogTimeSeriesConcernProvider.get());
    // The last assignment, so once injectMembers returns without throwing, every one of the
    // fourteen fields has been written.
    injectCompassDataTimeSeriesConcern(instance, compassDataTimeSeriesConcernProvider.get());
  }

  // The annotation names the exact field that this setter assigns. The assignment is direct, so
  // the field must be non-private and visible from this package.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.locationManager")
  public static void injectLocationManager(CompassFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.nmeaService")
  public static void injectNmeaService(CompassFragment instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.locationSensor")
  public static void injectLocationSensor(CompassFragment instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.orientationSensor")
  public static void injectOrientationSensor(CompassFragment instance, OrientationSensor orientationSensor) {
    instance.orientationSensor = orientationSensor;
  }

  // Each setter is public and static, so code outside injectMembers can inject one field alone; it
  // does no null check on either argument.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.compassConcern")
  public static void injectCompassConcern(CompassFragment instance, CompassConcern compassConcern) {
    instance.compassConcern = compassConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.partCompassModernPresenter")
  public static void injectPartCompassModernPresenter(CompassFragment instance, PartCompassModernPresenter partCompassModernPresenter) {
    instance.partCompassModernPresenter = partCompassModernPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.compassTargetConcern")
  public static void injectCompassTargetConcern(CompassFragment instance, CompassTargetConcern compassTargetConcern) {
    instance.compassTargetConcern = compassTargetConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.cogTimeSeriesConcern")
  public static void injectCogTimeSeriesConcern(CompassFragment instance, CogTimeSeriesConcern cogTimeSeriesConcern) {
    instance.cogTimeSeriesConcern = cogTimeSeriesConcern;
  }

  // Passing a null instance to any of these setters throws a NullPointerException at the field
  // assignment.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.persistenceHelper")
  public static void injectPersistenceHelper(CompassFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.compassDataTimeSeriesConcern")
  public static void injectCompassDataTimeSeriesConcern(CompassFragment instance, CompassDataTimeSeriesConcern compassDataTimeSeriesConcern) {
    instance.compassDataTimeSeriesConcern = compassDataTimeSeriesConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.fragmentCompassPresenter")
  public static void injectFragmentCompassPresenter(CompassFragment instance, FragmentCompassPresenter fragmentCompassPresenter) {
    instance.fragmentCompassPresenter = fragmentCompassPresenter;
  }

  // The setters appear in a different order from injectMembers; the calls there, not this
  // declaration order, fix the assignment sequence.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.CompassFragment.partCompassDataPresenter")
  public static void injectPartCompassDataPresenter(CompassFragment instance, PartCompassDataPresenter partCompassDataPresenter) {
    instance.partCompassDataPresenter = partCompassDataPresenter;
  }
}
