/*
 * Supplies CogSogDialog's nmeaService by direct field assignment. Each injectMembers call fetches
 * a value from the provider, which may or may not return the same instance depending on how it was
 * built. The static helper performs the same assignment for callers already holding a service.
 */
package com.fenletix.logbook.dialogs;

import com.fenletix.logbook.services.NmeaService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CogSogDialog_MembersInjector implements MembersInjector<CogSogDialog> {
  private final Provider<NmeaService> nmeaServiceProvider;

  public CogSogDialog_MembersInjector(Provider<NmeaService> nmeaServiceProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  public static MembersInjector<CogSogDialog> create(Provider<NmeaService> nmeaServiceProvider) {
    return new CogSogDialog_MembersInjector(nmeaServiceProvider);
  }

  @Override
  public void injectMembers(CogSogDialog instance) {
    injectNmeaService(instance, nmeaServiceProvider.get());
  }

  public static void injectNmeaService(CogSogDialog instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }
}
