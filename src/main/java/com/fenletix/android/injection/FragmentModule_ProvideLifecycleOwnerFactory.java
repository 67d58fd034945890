/*
 * Produces a LifecycleOwner from a Fragment taken from its provider, through FragmentModule's
 * provideLifecycleOwner, instead of from a Context.
 */
package com.fenletix.android.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FragmentModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  /**
   * A Fragment provider is required, so this factory depends on a Fragment binding rather than a
   * Context.
   */
  private final Provider<Fragment> fragmentProvider;

  public FragmentModule_ProvideLifecycleOwnerFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifecycleOwner get() {
    // The Fragment is fetched on each call, so each get() reaches the module again.
    return provideLifecycleOwner(fragmentProvider.get());
  }

  public static FragmentModule_ProvideLifecycleOwnerFactory create(
      javax.inject.Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ProvideLifecycleOwnerFactory(Providers.asDaggerProvider(fragmentProvider));
  }

  public static FragmentModule_ProvideLifecycleOwnerFactory create(
      Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ProvideLifecycleOwnerFactory(fragmentProvider);
  }

  public static LifecycleOwner provideLifecycleOwner(Fragment fragment) {
    // A null LifecycleOwner from the module becomes a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(FragmentModule.INSTANCE.provideLifecycleOwner(fragment));
  }
}
