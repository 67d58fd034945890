/*
 * Supplies AuthPlugin instances. The get method builds the plugin and then has
 * AuthPlugin_MembersInjector call its register method, so the plugin is registered before it is
 * returned. InstanceHolder keeps one shared factory.
 */
package com.fenletix.android.auth;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthPlugin_Factory implements Factory<AuthPlugin> {
  @Override
  public AuthPlugin get() {
    AuthPlugin instance = newInstance();
    AuthPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static AuthPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Returns the plugin without calling register.
  public static AuthPlugin newInstance() {
    return new AuthPlugin();
  }

  private static final class InstanceHolder {
    static final AuthPlugin_Factory INSTANCE = new AuthPlugin_Factory();
  }
}
