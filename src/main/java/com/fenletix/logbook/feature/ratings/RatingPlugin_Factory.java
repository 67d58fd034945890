/*
 * Creates RatingPlugin objects from a Context provider. get() builds the plugin through
 * newInstance and then runs RatingPlugin_MembersInjector.injectRegister on it before returning. As
 * a result, every instance from get() has had register() called, while newInstance alone skips
 * that step.
 */
package com.fenletix.logbook.feature.ratings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RatingPlugin_Factory implements Factory<RatingPlugin> {
  private final Provider<Context> contextProvider;

  public RatingPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RatingPlugin get() {
    RatingPlugin instance = newInstance(contextProvider.get());
    // register() runs only after the constructor has returned, so it sees a fully built plugin.
    RatingPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static RatingPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new RatingPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static RatingPlugin_Factory create(Provider<Context> contextProvider) {
    return new RatingPlugin_Factory(contextProvider);
  }

  public static RatingPlugin newInstance(Context context) {
    return new RatingPlugin(context);
  }
}
