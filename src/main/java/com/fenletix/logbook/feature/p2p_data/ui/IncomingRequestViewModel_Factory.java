/*
 * Builds IncomingRequestViewModel objects for Dagger from a context provider and a communicator
 * provider, and asks both for a value on each get(). The two create methods differ only in whether
 * they adapt javax.inject providers. newInstance makes the constructor call in the order context,
 * communicator.
 */
package com.fenletix.logbook.feature.p2p_data.ui;

import android.content.Context;

import com.fenletix.logbook.feature.p2p.P2pCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class IncomingRequestViewModel_Factory implements Factory<IncomingRequestViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<P2pCommunicator> communicatorProvider;

  public IncomingRequestViewModel_Factory(Provider<Context> contextProvider,
      Provider<P2pCommunicator> communicatorProvider) {
    this.contextProvider = contextProvider;
    this.communicatorProvider = communicatorProvider;
  }

  @Override
  public IncomingRequestViewModel get() {
    // The providers are called in argument order, and each call returns a new view model.
    return newInstance(contextProvider.get(), communicatorProvider.get());
  }

  public static IncomingRequestViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<P2pCommunicator> communicatorProvider) {
    // Providers.asDaggerProvider turns each javax.inject provider into the dagger.internal
    // Provider type that the constructor expects.
    return new IncomingRequestViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(communicatorProvider));
  }

  public static IncomingRequestViewModel_Factory create(Provider<Context> contextProvider,
      Provider<P2pCommunicator> communicatorProvider) {
    return new IncomingRequestViewModel_Factory(contextProvider, communicatorProvider);
  }

  public static IncomingRequestViewModel newInstance(Context context, P2pCommunicator communicator) {
    return new IncomingRequestViewModel(context, communicator);
  }
}
