/*
 * Creates AnchorAlarmPlugin objects for the dependency graph. get reads a Context and a
 * PersistenceHelper from the two stored providers, builds the plugin through newInstance, and
 * calls its register method before returning it. The two create overloads differ only in the kind
 * of provider they accept; javax.inject ones are wrapped first.
 */
package com.fenletix.logbook.feature.anchor_alarm;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnchorAlarmPlugin_Factory implements Factory<AnchorAlarmPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public AnchorAlarmPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public AnchorAlarmPlugin get() {
    // Each get call builds a new plugin, and the context provider is read before the persistence
    // provider.
    AnchorAlarmPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get());
    // register runs on every plugin this method returns, after construction and before the caller
    // receives it; a plugin built by calling newInstance directly skips this step.
    AnchorAlarmPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  // Same result as the other create, but each javax.inject provider is first converted with
  // Providers.asDaggerProvider.
  public static AnchorAlarmPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new AnchorAlarmPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static AnchorAlarmPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new AnchorAlarmPlugin_Factory(contextProvider, persistenceHelperProvider);
  }

  public static AnchorAlarmPlugin newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new AnchorAlarmPlugin(context, persistenceHelper);
  }
}
