/*
 * Takes a Context from its provider and passes it to ActivityModule's provideFragmentManager to
 * get a FragmentManager for injection. get() delegates to the public static
 * provideFragmentManager, so injected and direct callers follow the same path.
 */
package com.fenletix.android.injection;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideFragmentManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(contextProvider.get());
  }

  /**
   * Providers.asDaggerProvider wraps the javax.inject.Provider so it fits the
   * dagger.internal.Provider field, while the other overload stores its argument as is.
   */
  public static ActivityModule_ProvideFragmentManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new ActivityModule_ProvideFragmentManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ActivityModule_ProvideFragmentManagerFactory create(
      Provider<Context> contextProvider) {
    return new ActivityModule_ProvideFragmentManagerFactory(contextProvider);
  }

  public static FragmentManager provideFragmentManager(Context context) {
    // A null result from the module is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideFragmentManager(context));
  }
}
