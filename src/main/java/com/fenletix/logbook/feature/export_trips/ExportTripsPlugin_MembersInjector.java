package com.fenletix.logbook.feature.export_trips;

import dagger.MembersInjector;

/**
 * This injector has no providers because its only step is calling register() on the instance.
 */
public final class ExportTripsPlugin_MembersInjector implements MembersInjector<ExportTripsPlugin> {
  public ExportTripsPlugin_MembersInjector() {
  }

  public static MembersInjector<ExportTripsPlugin> create() {
    return new ExportTripsPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(ExportTripsPlugin instance) {
    injectRegister(instance);
  }

  /**
   * This calls register() on the instance given, and repeated calls register it again.
   */
  public static void injectRegister(ExportTripsPlugin instance) {
    instance.register();
  }
}
