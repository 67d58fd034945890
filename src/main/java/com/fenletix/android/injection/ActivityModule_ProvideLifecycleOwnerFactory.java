/*
 * Produces a LifecycleOwner from the Context through ActivityModule's provideLifecycleOwner.
 * Nothing is cached, so every get() fetches the Context from the provider again and calls the
 * module again.
 */
package com.fenletix.android.injection;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActivityModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideLifecycleOwnerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LifecycleOwner get() {
    // The provider is read here rather than in the constructor, so the Context is not resolved
    // until a LifecycleOwner is actually requested.
    return provideLifecycleOwner(contextProvider.get());
  }

  public static ActivityModule_ProvideLifecycleOwnerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new ActivityModule_ProvideLifecycleOwnerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ActivityModule_ProvideLifecycleOwnerFactory create(
      Provider<Context> contextProvider) {
    return new ActivityModule_ProvideLifecycleOwnerFactory(contextProvider);
  }

  public static LifecycleOwner provideLifecycleOwner(Context context) {
    // A null from the module triggers a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideLifecycleOwner(context));
  }
}
