/*
 * Creates NmeaPlugin objects and runs member injection on each one before returning it; that
 * injection calls register on the new instance.
 */
package com.fenletix.logbook.feature.nmea;

import dagger.internal.Factory;

public final class NmeaPlugin_Factory implements Factory<NmeaPlugin> {
  @Override
  public NmeaPlugin get() {
    NmeaPlugin instance = newInstance();
    // Calling newInstance alone skips this step, so register would not run.
    NmeaPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static NmeaPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NmeaPlugin newInstance() {
    return new NmeaPlugin();
  }

  private static final class InstanceHolder {
    static final NmeaPlugin_Factory INSTANCE = new NmeaPlugin_Factory();
  }
}
