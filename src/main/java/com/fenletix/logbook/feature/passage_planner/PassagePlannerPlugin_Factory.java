/*
 * Creates PassagePlannerPlugin objects from a context provider, then runs member injection so that
 * each plugin's register() is called before it is returned. The create methods accept either
 * provider type, and newInstance calls only the constructor.
 */
package com.fenletix.logbook.feature.passage_planner;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PassagePlannerPlugin_Factory implements Factory<PassagePlannerPlugin> {
  private final Provider<Context> contextProvider;

  public PassagePlannerPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PassagePlannerPlugin get() {
    // Construction comes before registration, so register() runs on a fully built plugin. Calling
    // newInstance alone leaves register() uncalled.
    PassagePlannerPlugin instance = newInstance(contextProvider.get());
    PassagePlannerPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static PassagePlannerPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // The javax.inject provider is adapted with Providers.asDaggerProvider.
    return new PassagePlannerPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PassagePlannerPlugin_Factory create(Provider<Context> contextProvider) {
    return new PassagePlannerPlugin_Factory(contextProvider);
  }

  public static PassagePlannerPlugin newInstance(Context context) {
    return new PassagePlannerPlugin(context);
  }
}
