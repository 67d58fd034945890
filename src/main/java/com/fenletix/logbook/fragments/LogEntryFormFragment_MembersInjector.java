/*
 * Sets six fields of a LogEntryFormFragment from providers that this injector keeps. Either create
 * factory builds the injector around one provider per dependency. injectMembers then asks each
 * provider for a value and passes it to a static setter that writes the matching field on the
 * fragment. The setters are public and static, so other code can set a single field without a full
 * injector. The only state is the six final provider references, so one injector can fill any
 * number of fragments, one call each.
 */
package com.fenletix.logbook.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.android.commons.sensors.OrientationSensor;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

/**
 * Implements Dagger's MembersInjector for LogEntryFormFragment. It keeps providers rather than
 * values, so every injectMembers call fetches its values again. Whether those values are new or
 * shared objects depends on the bindings behind the providers, not on this class.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LogEntryFormFragment_MembersInjector implements MembersInjector<LogEntryFormFragment> {
  // All provider fields are final and set once by the constructor. None is checked for null, so a
  // missing provider only fails, with a NullPointerException, when injectMembers calls get() on
  // it.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<LocationSensor> locationSensorProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  // The six parameters all have different types, so passing them in the wrong order fails to
  // compile instead of wiring the wrong dependency.
  public LogEntryFormFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationSensor> locationSensorProvider, Provider<OrientationSensor> orientationSensorProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.orientationSensorProvider = orientationSensorProvider;
  }

  // Takes Dagger's own Provider type and passes the providers straight through, without wrapping
  // them.
  public static MembersInjector<LogEntryFormFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<NmeaService> nmeaServiceProvider, Provider<LocationSensor> locationSensorProvider, Provider<OrientationSensor> orientationSensorProvider) {
    return new LogEntryFormFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider, nmeaServiceProvider, locationSensorProvider, orientationSensorProvider);
  }

  // Overload for callers that hold javax.inject.Provider. Each one is wrapped by
  // Providers.asDaggerProvider, so the constructor only ever sees Dagger's Provider type.
  public static MembersInjector<LogEntryFormFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<LocationSensor> locationSensorProvider, javax.inject.Provider<OrientationSensor> orientationSensorProvider) {
    return new LogEntryFormFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(locationSensorProvider), Providers.asDaggerProvider(orientationSensorProvider));
  }

  // Fields are set in a fixed order: help concern first, orientation sensor last. If a get()
  // throws, the fields set before it keep their new values and the later ones stay unchanged, so
  // the fragment can be left partly injected.
  @Override
  public void injectMembers(LogEntryFormFragment instance) {
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectLocationSensor(instance, locationSensorProvider.get());
    injectOrientationSensor(instance, orientationSensorProvider.get());
  }

  // The annotation names the fully qualified field that this method writes. If the field is
  // renamed or moved, this string and the assignment must change together. The field must be
  // visible from this package, because it is assigned directly and not through a setter.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.LogEntryFormFragment.exportConcern")
  public static void injectExportConcern(LogEntryFormFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.LogEntryFormFragment.persistenceHelper")
  public static void injectPersistenceHelper(LogEntryFormFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.LogEntryFormFragment.locationSensor")
  public static void injectLocationSensor(LogEntryFormFragment instance, LocationSensor locationSensor) {
    instance.locationSensor = locationSensor;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.LogEntryFormFragment.orientationSensor")
  public static void injectOrientationSensor(LogEntryFormFragment instance, OrientationSensor orientationSensor) {
    instance.orientationSensor = orientationSensor;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.LogEntryFormFragment.helpConcern")
  public static void injectHelpConcern(LogEntryFormFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  // Like the other setters, this stores the argument as given, null included, and replaces any
  // value the fragment already held.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.LogEntryFormFragment.nmeaService")
  public static void injectNmeaService(LogEntryFormFragment instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }
}
