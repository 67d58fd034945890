/*
 * Fills the injectable fields of a StartlineFragment from nine providers. injectMembers first sets
 * the help and export concerns through the base fragment's injector. It then sets the fragment's
 * own fields, each through a static method that writes the field directly; these methods can also
 * be called one at a time. The two create overloads differ only in wrapping javax.inject
 * providers. Every provider is queried once per injectMembers call, so injecting again replaces
 * all fields with whatever the providers return then.
 */
package com.fenletix.logbook.feature.startingline;

import android.location.LocationManager;

import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.logbook.concerns.CompassConcern;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.fragments.ComponentEnhancedFragment_MembersInjector;
import com.fenletix.logbook.presenters.PartCompassModernPresenter;
import com.fenletix.logbook.services.NmeaService;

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
public final class StartlineFragment_MembersInjector implements MembersInjector<StartlineFragment> {
  // Help and export concerns are fields of the base fragment and are set through its injector
  // rather than through methods here.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<CompassConcern> compassConcernProvider;

  private final Provider<FragmentStartlinePresenter> fragmentStartlinePresenterProvider;

  private final Provider<PartCompassModernPresenter> partCompassModernPresenterProvider;

  private final Provider<PartStartlineDataPresenter> partStartlineDataPresenterProvider;

  // Stores the nine providers in parameter order without resolving any of them.
  public StartlineFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<CompassConcern> compassConcernProvider, Provider<FragmentStartlinePresenter> fragmentStartlinePresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartStartlineDataPresenter> partStartlineDataPresenterProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.compassConcernProvider = compassConcernProvider;
    this.fragmentStartlinePresenterProvider = fragmentStartlinePresenterProvider;
    this.partCompassModernPresenterProvider = partCompassModernPresenterProvider;
    this.partStartlineDataPresenterProvider = partStartlineDataPresenterProvider;
  }

  // Overload for providers that are already Dagger providers; they are passed through unchanged.
  public static MembersInjector<StartlineFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<CompassConcern> compassConcernProvider, Provider<FragmentStartlinePresenter> fragmentStartlinePresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartStartlineDataPresenter> partStartlineDataPresenterProvider) {
    return new StartlineFragment_MembersInjector(helpConcernProvider, exportConcernProvider, nmeaServiceProvider, locationManagerProvider, locationSensorProvider, compassConcernProvider, fragmentStartlinePresenterProvider, partCompassModernPresenterProvider, partStartlineDataPresenterProvider);
  }

  // Overload for javax.inject providers: each is wrapped as a Dagger provider, in the same
  // parameter order.
  public static MembersInjector<StartlineFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<LocationManager> locationManagerProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<CompassConcern> compassConcernProvider, javax.inject.Provider<FragmentStartlinePresenter> fragmentStartlinePresenterProvider, javax.inject.Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, javax.inject.Provider<PartStartlineDataPresenter> partStartlineDataPresenterProvider) {
    return new StartlineFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(locationManagerProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(compassConcernProvider), Providers.asDaggerProvider(fragmentStartlinePresenterProvider), Providers.asDaggerProvider(partCompassModernPresenterProvider), Providers.asDaggerProvider(partStartlineDataPresenterProvider));
  }

  @Override
  public void injectMembers(StartlineFragment instance) {
    // Base class fields go first. The fragment's own fields follow: NMEA service, location
    // manager, location sensor, compass concern and the three presenters.
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    // The NMEA service comes before the presenters here, but no ordering between them is needed,
    // since both are plain field writes.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
    injectCompassConcern(instance, compassConcernProvider.get());
    // The presenters must be in place before the fragment's onCreateView binds them to the layout.
    injectFragmentStartlinePresenter(instance, fragmentStartlinePresenterProvider.get());
    injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    injectPartStartlineDataPresenter(instance, partStartlineDataPresenterProvider.get());
  }

  // Writes the protected field directly, which this class can do because it is in the same
  // package. The signature string names the field being set.
  @InjectedFieldSignature("com.fenletix.logbook.feature.startingline.StartlineFragment.compassConcern")
  public static void injectCompassConcern(StartlineFragment instance, CompassConcern compassConcern) {
    instance.compassConcern = compassConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.startingline.StartlineFragment.locationManager")
  public static void injectLocationManager(StartlineFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.startingline.StartlineFragment.locationSensor")
  public static void injectLocationSensor(StartlineFragment instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.startingline.StartlineFragment.fragmentStartlinePresenter")
  public static void injectFragmentStartlinePresenter(StartlineFragment instance, FragmentStartlinePresenter fragmentStartlinePresenter) {
    instance.fragmentStartlinePresenter = fragmentStartlinePresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.startingline.StartlineFragment.partCompassModernPresenter")
  public static void injectPartCompassModernPresenter(StartlineFragment instance, PartCompassModernPresenter partCompassModernPresenter) {
    instance.partCompassModernPresenter = partCompassModernPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.startingline.StartlineFragment.partStartlineDataPresenter")
  public static void injectPartStartlineDataPresenter(StartlineFragment instance, PartStartlineDataPresenter partStartlineDataPresenter) {
    instance.partStartlineDataPresenter = partStartlineDataPresenter;
  }

  // The fragment uses this service again when the location permission is granted, to register its
  // presenters as listeners.
  @InjectedFieldSignature("com.fenletix.logbook.feature.startingline.StartlineFragment.nmeaService")
  public static void injectNmeaService(StartlineFragment instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }
}
