/*
 * Performs NmeaPlugin's member injection, which consists solely of calling register on the
 * instance. injectMembers and the static injectRegister take the same path.
 */
package com.fenletix.logbook.feature.nmea;

import dagger.MembersInjector;

public final class NmeaPlugin_MembersInjector implements MembersInjector<NmeaPlugin> {
  public static MembersInjector<NmeaPlugin> create() {
    return new NmeaPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(NmeaPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(NmeaPlugin instance) {
    instance.register();
  }
}
