/*
 * Creates P2pDataPlugin objects from a persistence helper and a communicator, then runs member
 * injection so that each plugin's register() is called before it is returned. The two create
 * methods accept either provider type, while newInstance calls only the constructor.
 */
package com.fenletix.logbook.feature.p2p_data;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.logbook.feature.p2p.P2pCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class P2pDataPlugin_Factory implements Factory<P2pDataPlugin> {
  /**
   * Set once in the constructor, and asked for a value on every get() call.
   */
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<P2pCommunicator> communicatorProvider;

  public P2pDataPlugin_Factory(Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<P2pCommunicator> communicatorProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.communicatorProvider = communicatorProvider;
  }

  @Override
  public P2pDataPlugin get() {
    // The plugin is fully built before register() runs on it. A caller that uses newInstance
    // directly gets an object whose register() has not been called.
    P2pDataPlugin instance = newInstance(persistenceHelperProvider.get(), communicatorProvider.get());
    P2pDataPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static P2pDataPlugin_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<P2pCommunicator> communicatorProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before the factory is
    // built.
    return new P2pDataPlugin_Factory(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(communicatorProvider));
  }

  public static P2pDataPlugin_Factory create(Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<P2pCommunicator> communicatorProvider) {
    return new P2pDataPlugin_Factory(persistenceHelperProvider, communicatorProvider);
  }

  public static P2pDataPlugin newInstance(PersistenceHelper persistenceHelper,
      P2pCommunicator communicator) {
    return new P2pDataPlugin(persistenceHelper, communicator);
  }
}
