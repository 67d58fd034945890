/*
 * Builds BillingPlugin objects for Dagger. get takes a Context and a PersistenceHelper from the
 * two stored providers, constructs the plugin through newInstance, then calls its register method
 * through the members injector before returning it. The two create overloads differ only in
 * whether the providers are javax.inject ones that must be adapted first.
 */
package com.fenletix.logbook.feature.billing;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BillingPlugin_Factory implements Factory<BillingPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public BillingPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public BillingPlugin get() {
    BillingPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get());
    // register runs only after the constructor has finished, so the plugin is fully built when it
    // registers. Calling newInstance directly skips this step.
    BillingPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static BillingPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new BillingPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));}

  public static BillingPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new BillingPlugin_Factory(contextProvider, persistenceHelperProvider);}

  public static BillingPlugin newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new BillingPlugin(context, persistenceHelper);
  }
}
