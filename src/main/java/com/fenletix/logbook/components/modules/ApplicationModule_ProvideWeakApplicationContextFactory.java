/*
 * Builds a WeakApplicationContext for injection by taking a Context from its provider and passing
 * it to ApplicationModule.provideWeakApplicationContext. Every get() repeats that module call.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;

import com.fenletix.android.commons.support.WeakApplicationContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWeakApplicationContextFactory implements Factory<WeakApplicationContext> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideWeakApplicationContextFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeakApplicationContext get() {
    // The Context is fetched from the provider on each call, not captured at construction, so it
    // is whatever the provider serves at that moment.
    return provideWeakApplicationContext(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideWeakApplicationContextFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideWeakApplicationContextFactory(module, contextProvider);
  }

  public static WeakApplicationContext provideWeakApplicationContext(ApplicationModule module,
      Context context) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideWeakApplicationContext(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
