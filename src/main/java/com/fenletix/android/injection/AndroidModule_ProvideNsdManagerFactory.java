/*
 * Provides an NsdManager by passing a provided Context to AndroidModule's provideNsdManager. The
 * factory keeps only the Context provider and reads it on each get().
 */
package com.fenletix.android.injection;

import android.content.Context;
import android.net.nsd.NsdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidModule_ProvideNsdManagerFactory implements Factory<NsdManager> {
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNsdManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NsdManager get() {
    // No result is cached, so repeated calls reach the module each time.
    return provideNsdManager(contextProvider.get());
  }

  public static AndroidModule_ProvideNsdManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNsdManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidModule_ProvideNsdManagerFactory create(
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNsdManagerFactory(contextProvider);
  }

  public static NsdManager provideNsdManager(Context context) {
    // checkNotNullFromProvides makes a null NsdManager surface as a NullPointerException when it
    // is provided.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideNsdManager(context));
  }
}
