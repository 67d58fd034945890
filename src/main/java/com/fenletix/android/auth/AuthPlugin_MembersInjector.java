/*
 * Performs member injection for AuthPlugin, which only calls register on the instance. Both
 * injectMembers and the static injectRegister end in that one call.
 */
package com.fenletix.android.auth;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthPlugin_MembersInjector implements MembersInjector<AuthPlugin> {
  public AuthPlugin_MembersInjector() {
  }

  public static MembersInjector<AuthPlugin> create() {
    return new AuthPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(AuthPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(AuthPlugin instance) {
    instance.register();
  }
}
