/*
 * Exposes the FragmentActivity returned by FragmentModule.provideFragmentActivity as an injectable
 * binding. The module is the only state and there are no other dependencies, so get() just asks
 * the module.
 */
package com.fenletix.logbook.components.modules;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideFragmentActivity(module);
  }

  public static FragmentModule_ProvideFragmentActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentActivityFactory(module);
  }

  public static FragmentActivity provideFragmentActivity(FragmentModule module) {
    // A null activity from the module raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideFragmentActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
