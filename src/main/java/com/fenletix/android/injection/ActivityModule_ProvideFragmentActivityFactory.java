/*
 * Supplies a ComponentActivity for injection by taking a Context from its provider and passing it
 * to ActivityModule's provideFragmentActivity. Each get() call repeats both steps, and the factory
 * keeps no activity of its own.
 */
package com.fenletix.android.injection;

import android.content.Context;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActivityModule_ProvideFragmentActivityFactory implements Factory<ComponentActivity> {
  /**
   * This provider is read on every get(), so the Context it yields decides which activity comes
   * back.
   */
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideFragmentActivityFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ComponentActivity get() {
    return provideFragmentActivity(contextProvider.get());
  }

  public static ActivityModule_ProvideFragmentActivityFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new ActivityModule_ProvideFragmentActivityFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ActivityModule_ProvideFragmentActivityFactory create(
      Provider<Context> contextProvider) {
    return new ActivityModule_ProvideFragmentActivityFactory(contextProvider);
  }

  public static ComponentActivity provideFragmentActivity(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideFragmentActivity(context));
  }
}
