/*
 * Calls GoogleMapPlugin.register as the member-injection step. The factory calls the static
 * injectRegister directly right after construction, and injectMembers does the same for an
 * existing instance.
 */
package com.fenletix.android.google_map;

import dagger.MembersInjector;

public final class GoogleMapPlugin_MembersInjector implements MembersInjector<GoogleMapPlugin> {
  @Override
  public void injectMembers(GoogleMapPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<GoogleMapPlugin> create() {
    return new GoogleMapPlugin_MembersInjector();
  }

  public static void injectRegister(GoogleMapPlugin instance) {
    instance.register();
  }
}
