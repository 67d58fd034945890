/*
 * Builds SailTimerSensorPlugin with its no-argument constructor. create() hands out one shared
 * factory held by InstanceHolder, yet each get() still constructs a new plugin.
 */
package com.fenletix.logbook.feature.sailtimer;

import dagger.internal.Factory;

public final class SailTimerSensorPlugin_Factory implements Factory<SailTimerSensorPlugin> {
  @Override
  public SailTimerSensorPlugin get() {
    return newInstance();
  }

  public static SailTimerSensorPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SailTimerSensorPlugin newInstance() {
    return new SailTimerSensorPlugin();
  }

  private static final class InstanceHolder {
    static final SailTimerSensorPlugin_Factory INSTANCE = new SailTimerSensorPlugin_Factory();
  }
}
