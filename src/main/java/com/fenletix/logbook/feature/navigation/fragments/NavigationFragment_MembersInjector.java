/*
 * Fills the injected fields of a NavigationFragment from ten providers. The two fields it shares
 * with ComponentEnhancedFragment are set through that class's injector. The eight navigation
 * fields are set by the static inject methods here, each of which assigns its field directly. The
 * providers are fixed at construction, and injectMembers asks each one for a value every time it
 * runs.
 */
package com.fenletix.logbook.feature.navigation.fragments;

import android.location.LocationManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.logbook.concerns.CompassConcern;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.fragments.ComponentEnhancedFragment_MembersInjector;
import com.fenletix.logbook.presenters.PartCompassModernPresenter;
import com.fenletix.logbook.presenters.PartDataPresenter;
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
public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  // There is one provider per injected field. Each is kept for the injector's lifetime and read
  // again on every injectMembers call.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<CompassConcern> compassConcernProvider;

  private final Provider<FragmentNavigationPresenter> fragmentNavigationPresenterProvider;

  private final Provider<PartCompassModernPresenter> partCompassModernPresenterProvider;

  private final Provider<PartDataPresenter> partDataPresenterProvider;

  // Takes the providers in the same order injectMembers uses them. A null argument is stored as
  // given and fails only when injectMembers calls get on it.
  public NavigationFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<CompassConcern> compassConcernProvider, Provider<FragmentNavigationPresenter> fragmentNavigationPresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartDataPresenter> partDataPresenterProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.compassConcernProvider = compassConcernProvider;
    this.fragmentNavigationPresenterProvider = fragmentNavigationPresenterProvider;
    this.partCompassModernPresenterProvider = partCompassModernPresenterProvider;
    this.partDataPresenterProvider = partDataPresenterProvider;
  }

  // Does the same as the constructor, but returns the injector typed as the MembersInjector
  // interface.
  public static MembersInjector<NavigationFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationSensor> locationSensorProvider, Provider<CompassConcern> compassConcernProvider, Provider<FragmentNavigationPresenter> fragmentNavigationPresenterProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<PartDataPresenter> partDataPresenterProvider) {
    return new NavigationFragment_MembersInjector(helpConcernProvider, exportConcernProvider, nmeaServiceProvider, persistenceHelperProvider, locationManagerProvider, locationSensorProvider, compassConcernProvider, fragmentNavigationPresenterProvider, partCompassModernPresenterProvider, partDataPresenterProvider);
  }

  // Adapts the javax.inject providers with Providers.asDaggerProvider before construction, so the
  // rest of the class works with a single provider type.
  public static MembersInjector<NavigationFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<LocationManager> locationManagerProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<CompassConcern> compassConcernProvider, javax.inject.Provider<FragmentNavigationPresenter> fragmentNavigationPresenterProvider, javax.inject.Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, javax.inject.Provider<PartDataPresenter> partDataPresenterProvider) {
    return new NavigationFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(locationManagerProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(compassConcernProvider), Providers.asDaggerProvider(fragmentNavigationPresenterProvider), Providers.asDaggerProvider(partCompassModernPresenterProvider), Providers.asDaggerProvider(partDataPresenterProvider));
  }

  // Sets the base-class fields first, then the navigation fields, with one provider call each. If
  // a provider throws, fields assigned before it keep their new values and later ones stay as they
  // were. A second call replaces every reference with whatever the providers return that time.
  @Override
  public void injectMembers(NavigationFragment instance) {
    // These two fields go through the static methods of ComponentEnhancedFragment_MembersInjector,
    // so the base-class field handling is reused rather than repeated here.
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    // From here on the calls follow the field list. No assignment reads another field, so
    // reordering them changes only which fields are set when a provider throws midway.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
    injectCompassConcern(instance, compassConcernProvider.get());
    // The presenter comes from its own provider at injection time, so the fragment holds whatever
    // instance that provider returns for this call.
    injectFragmentNavigationPresenter(instance, fragmentNavigationPresenterProvider.get());
    injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    injectPartDataPresenter(instance, partDataPresenterProvider.get());
  }

  // Writes the field directly with no null check, which means nmeaService cannot be private in
  // NavigationFragment. The annotation records which field this method targets.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.nmeaService")
  public static void injectNmeaService(NavigationFragment instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  // Like the other inject methods, this is static, so one field can be set on an existing fragment
  // without a MembersInjector instance.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.compassConcern")
  public static void injectCompassConcern(NavigationFragment instance, CompassConcern compassConcern) {
    instance.compassConcern = compassConcern;
  }

  // This is a plain assignment: a null argument clears the field, and a repeated call overwrites
  // the previous presenter.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.partDataPresenter")
  public static void injectPartDataPresenter(NavigationFragment instance, PartDataPresenter partDataPresenter) {
    instance.partDataPresenter = partDataPresenter;
  }

  // injectMembers calls this after injectFragmentNavigationPresenter, though neither assignment
  // depends on the other.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.partCompassModernPresenter")
  public static void injectPartCompassModernPresenter(NavigationFragment instance, PartCompassModernPresenter partCompassModernPresenter) {
    instance.partCompassModernPresenter = partCompassModernPresenter;
  }

  // Replaces any presenter already in the field; nothing here releases the old instance.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.fragmentNavigationPresenter")
  public static void injectFragmentNavigationPresenter(NavigationFragment instance, FragmentNavigationPresenter fragmentNavigationPresenter) {
    instance.fragmentNavigationPresenter = fragmentNavigationPresenter;
  }

  // The location sensor and the LocationManager come from separate providers into separate fields,
  // and this method touches only the sensor.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.locationSensor")
  public static void injectLocationSensor(NavigationFragment instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }

  // Stores the LocationManager reference exactly as the provider returned it.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.locationManager")
  public static void injectLocationManager(NavigationFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  // Sets the NavigationFragment field of this name; the base-class fields are set through the
  // other injector.
  @InjectedFieldSignature("com.fenletix.logbook.feature.navigation.fragments.NavigationFragment.persistenceHelper")
  public static void injectPersistenceHelper(NavigationFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
