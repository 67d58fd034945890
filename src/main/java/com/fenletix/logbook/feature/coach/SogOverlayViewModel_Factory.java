/*
 * Creates SogOverlayViewModel instances for Dagger. Each get call fetches a Context from the
 * stored provider and passes it to the constructor, and nothing is injected afterwards. Both
 * create overloads lead to the same constructor.
 */
package com.fenletix.logbook.feature.coach;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SogOverlayViewModel_Factory implements Factory<SogOverlayViewModel> {
  private final Provider<Context> contextProvider;

  public SogOverlayViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SogOverlayViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static SogOverlayViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps a javax.inject provider as a Dagger provider so this overload can reuse the common
    // constructor.
    return new SogOverlayViewModel_Factory(Providers.asDaggerProvider(contextProvider));}

  public static SogOverlayViewModel_Factory create(Provider<Context> contextProvider) {
    return new SogOverlayViewModel_Factory(contextProvider);}

  public static SogOverlayViewModel newInstance(Context context) {
    return new SogOverlayViewModel(context);
  }
}
