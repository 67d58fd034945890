/*
 * Performs member injection for MeteoPlugin, which here is a single call to register().
 * injectMembers and the static injectRegister both run it, and MeteoPlugin_Factory calls
 * injectRegister directly.
 */
package com.fenletix.logbook.feature.meteo;

import dagger.MembersInjector;

public final class MeteoPlugin_MembersInjector implements MembersInjector<MeteoPlugin> {
  public MeteoPlugin_MembersInjector() {
  }

  public static MembersInjector<MeteoPlugin> create() {
    return new MeteoPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(MeteoPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(MeteoPlugin instance) {
    instance.register();
  }
}
