/*
 * Fills the dependency fields of a CockpitFragment from ten providers held by one injector object.
 * A caller builds the injector with create or the constructor, then calls injectMembers for each
 * fragment instance; every call pulls a fresh value from each provider and writes it straight into
 * a field. The two fields inherited from ComponentEnhancedFragment are written through that
 * class's injector's static setters, the other eight through the static setters here. The injector
 * keeps no state beyond its providers, so one instance can serve any number of fragments.
 */
package com.fenletix.logbook.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.android.commons.sensors.OrientationSensor;
import com.fenletix.logbook.concerns.CockpitDataTimeSeriesConcern;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.presenters.PartCockpitPresenter;
import com.fenletix.logbook.presenters.PartControlsPresenter;
import com.fenletix.logbook.presenters.PartWeatherButtonsPresenter;
import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

/**
 * Immutable once built: every field is a final provider fixed in the constructor, and no produced
 * value is cached, so the only state changed is the target fragment.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CockpitFragment_MembersInjector implements MembersInjector<CockpitFragment> {
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  private final Provider<PartControlsPresenter> partControlsPresenterProvider;

  private final Provider<PartWeatherButtonsPresenter> partWeatherButtonsPresenterProvider;

  private final Provider<PartCockpitPresenter> partCockpitPresenterProvider;

  // Feeds the fragment's partCockpitDataTimeSeriesConcern field, which holds a
  // CockpitDataTimeSeriesConcern.
  private final Provider<CockpitDataTimeSeriesConcern> partCockpitDataTimeSeriesConcernProvider;

  // Stores the providers without calling or checking them. A null provider is accepted here and
  // fails with a NullPointerException only when injectMembers calls get on it. Both create methods
  // rely on this parameter order.
  public CockpitFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<LocationSensor> locationSensorProvider, Provider<OrientationSensor> orientationSensorProvider, Provider<PartControlsPresenter> partControlsPresenterProvider, Provider<PartWeatherButtonsPresenter> partWeatherButtonsPresenterProvider, Provider<PartCockpitPresenter> partCockpitPresenterProvider, Provider<CockpitDataTimeSeriesConcern> partCockpitDataTimeSeriesConcernProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.orientationSensorProvider = orientationSensorProvider;
    this.partControlsPresenterProvider = partControlsPresenterProvider;
    this.partWeatherButtonsPresenterProvider = partWeatherButtonsPresenterProvider;
    this.partCockpitPresenterProvider = partCockpitPresenterProvider;
    this.partCockpitDataTimeSeriesConcernProvider = partCockpitDataTimeSeriesConcernProvider;
  }

  // Factory for callers that already hold dagger.internal.Provider instances; it passes the
  // arguments to the constructor in the same order.
  public static MembersInjector<CockpitFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<LocationSensor> locationSensorProvider, Provider<OrientationSensor> orientationSensorProvider, Provider<PartControlsPresenter> partControlsPresenterProvider, Provider<PartWeatherButtonsPresenter> partWeatherButtonsPresenterProvider, Provider<PartCockpitPresenter> partCockpitPresenterProvider, Provider<CockpitDataTimeSeriesConcern> partCockpitDataTimeSeriesConcernProvider) {
    return new CockpitFragment_MembersInjector(helpConcernProvider, exportConcernProvider, nmeaServiceProvider, persistenceHelperProvider, locationSensorProvider, orientationSensorProvider, partControlsPresenterProvider, partWeatherButtonsPresenterProvider, partCockpitPresenterProvider, partCockpitDataTimeSeriesConcernProvider);
  }

  // Overload for javax.inject.Provider arguments: each one is adapted with
  // Providers.asDaggerProvider before it reaches the constructor, so both entry points end up with
  // the same stored field types.
  public static MembersInjector<CockpitFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<OrientationSensor> orientationSensorProvider, javax.inject.Provider<PartControlsPresenter> partControlsPresenterProvider, javax.inject.Provider<PartWeatherButtonsPresenter> partWeatherButtonsPresenterProvider, javax.inject.Provider<PartCockpitPresenter> partCockpitPresenterProvider, javax.inject.Provider<CockpitDataTimeSeriesConcern> partCockpitDataTimeSeriesConcernProvider) {
    return new CockpitFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(orientationSensorProvider), Providers.asDaggerProvider(partControlsPresenterProvider), Providers.asDaggerProvider(partWeatherButtonsPresenterProvider), Providers.asDaggerProvider(partCockpitPresenterProvider), Providers.asDaggerProvider(partCockpitDataTimeSeriesConcernProvider));
  }

  // Pulls one value per provider in a fixed order and assigns it, with no check on the value, so a
  // provider returning null leaves that field null. If any get throws, the fields set before it
  // stay set and the later ones keep their old values, which leaves the fragment partly injected.
  @Override
  public void injectMembers(CockpitFragment instance) {
    // These setters accept a ComponentEnhancedFragment, so passing a CockpitFragment compiles only
    // because CockpitFragment is assignable to that type. The inherited fields are written before
    // any of the subclass's own fields.
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    // From here each subclass field is set through the public static setters below. Other code can
    // call the same setters to fill a single field without building an injector.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
    injectOrientationSensor(instance, orientationSensorProvider.get());
    injectPartControlsPresenter(instance, partControlsPresenterProvider.get());
    injectPartWeatherButtonsPresenter(instance, partWeatherButtonsPresenterProvider.get());
    injectPartCockpitPresenter(instance, partCockpitPresenterProvider.get());
    injectPartCockpitDataTimeSeriesConcern(instance, partCockpitDataTimeSeriesConcernProvider.get());
  }

  // The annotation records the fully qualified field this setter writes. The direct assignment
  // needs that field to be non-private and reachable from this package.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.partControlsPresenter")
  public static void injectPartControlsPresenter(CockpitFragment instance, PartControlsPresenter partControlsPresenter) {
    instance.partControlsPresenter = partControlsPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.partWeatherButtonsPresenter")
  public static void injectPartWeatherButtonsPresenter(CockpitFragment instance, PartWeatherButtonsPresenter partWeatherButtonsPresenter) {
    instance.partWeatherButtonsPresenter = partWeatherButtonsPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.partCockpitPresenter")
  public static void injectPartCockpitPresenter(CockpitFragment instance, PartCockpitPresenter partCockpitPresenter) {
    instance.partCockpitPresenter = partCockpitPresenter;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.partCockpitDataTimeSeriesConcern")
  public static void injectPartCockpitDataTimeSeriesConcern(CockpitFragment instance, CockpitDataTimeSeriesConcern partCockpitDataTimeSeriesConcern) {
    instance.partCockpitDataTimeSeriesConcern = partCockpitDataTimeSeriesConcern;
  }

  // Like every setter here it has no null check, so a null instance argument throws a
  // NullPointerException at the assignment.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.locationSensor")
  public static void injectLocationSensor(CockpitFragment instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.orientationSensor")
  public static void injectOrientationSensor(CockpitFragment instance, OrientationSensor orientationSensor) {
    instance.orientationSensor = orientationSensor;
  }

  // The setters are declared in a different order from the calls in injectMembers; only the call
  // order there decides the order in which fields are assigned.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.nmeaService")
  public static void injectNmeaService(CockpitFragment instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.CockpitFragment.persistenceHelper")
  public static void injectPersistenceHelper(CockpitFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
