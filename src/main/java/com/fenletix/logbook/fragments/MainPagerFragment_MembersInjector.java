/*
 * Fills three fields of a MainPagerFragment. The help and export concerns go through
 * ComponentEnhancedPagerFragment_MembersInjector's static setters. The NMEA service is written by
 * this class's own setter. Both create factories store the three providers, and injectMembers
 * reads each one once per fragment.
 */
package com.fenletix.logbook.fragments;

import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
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
public final class MainPagerFragment_MembersInjector implements MembersInjector<MainPagerFragment> {
  // Its value goes to the other injector's help setter, since this class declares no help setter
  // of its own.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  // The only provider whose value this class writes itself, through injectNmeaService.
  private final Provider<NmeaService> nmeaServiceProvider;

  public MainPagerFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  public static MembersInjector<MainPagerFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<NmeaService> nmeaServiceProvider) {
    return new MainPagerFragment_MembersInjector(helpConcernProvider, exportConcernProvider, nmeaServiceProvider);
  }

  // Accepts javax.inject.Provider arguments and wraps each with Providers.asDaggerProvider, so the
  // constructor gets one consistent provider type.
  public static MembersInjector<MainPagerFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new MainPagerFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  // The order is help, export, then NMEA service. If an earlier get() throws, nmeaService is left
  // unchanged, because the assignments run one after another with no rollback.
  @Override
  public void injectMembers(MainPagerFragment instance) {
    ComponentEnhancedPagerFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedPagerFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
  }

  // Assigns the field directly, so it must stay visible from this package under exactly the name
  // in the annotation.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.MainPagerFragment.nmeaService")
  public static void injectNmeaService(MainPagerFragment instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }
}
