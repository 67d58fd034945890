/*
 * Builds CoachPlugin objects for Dagger. get takes a Context from the stored provider, constructs
 * the plugin through newInstance, then calls its register method before returning it.
 */
package com.fenletix.logbook.feature.coach;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoachPlugin_Factory implements Factory<CoachPlugin> {
  private final Provider<Context> contextProvider;

  public CoachPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoachPlugin get() {
    CoachPlugin instance = newInstance(contextProvider.get());
    // Registration happens only after construction completes, and a plugin made through
    // newInstance alone is never registered.
    CoachPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static CoachPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new CoachPlugin_Factory(Providers.asDaggerProvider(contextProvider));}

  public static CoachPlugin_Factory create(Provider<Context> contextProvider) {
    return new CoachPlugin_Factory(contextProvider);}

  public static CoachPlugin newInstance(Context context) {
    return new CoachPlugin(context);
  }
}
