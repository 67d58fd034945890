/*
 * Fills CogDialog's nmeaService field from a provider: injectMembers asks the provider for an
 * instance on each call and assigns it directly, so the field must be visible in this package. The
 * static injectNmeaService lets callers set the field without a provider.
 */
package com.fenletix.logbook.dialogs;

import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CogDialog_MembersInjector implements MembersInjector<CogDialog> {
  private final Provider<NmeaService> nmeaServiceProvider;

  public CogDialog_MembersInjector(Provider<NmeaService> nmeaServiceProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  public static MembersInjector<CogDialog> create(Provider<NmeaService> nmeaServiceProvider) {
    return new CogDialog_MembersInjector(nmeaServiceProvider);
  }

  @Override
  public void injectMembers(CogDialog instance) {
    injectNmeaService(instance, nmeaServiceProvider.get());
  }

  public static void injectNmeaService(CogDialog instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }
}
