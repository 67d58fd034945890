/*
 * Builds a new PersistenceHelper on every get() call from the Context its provider returns, so
 * this factory itself never reuses an instance. The javax.inject create overload wraps its
 * provider so that it can be stored as a Dagger provider.
 */
package com.fenletix.android.persistence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PersistenceHelper_Factory implements Factory<PersistenceHelper> {
  private final Provider<Context> contextProvider;

  public PersistenceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistenceHelper get() {
    return newInstance(contextProvider.get());
  }

  public static PersistenceHelper_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new PersistenceHelper_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PersistenceHelper_Factory create(Provider<Context> contextProvider) {
    return new PersistenceHelper_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context construct the helper directly, without going through
   * a provider.
   */
  public static PersistenceHelper newInstance(Context context) {
    return new PersistenceHelper(context);
  }
}
