/*
 * Adapts ItemProcessingWorker_Factory to the assisted factory interface. Each create(context,
 * params) call goes to the delegate's get, which combines the two runtime arguments with freshly
 * provided dependencies to build a new worker. The static methods wrap one adapter in a
 * constant-instance provider. The graph therefore always hands out the same adapter, while every
 * worker that adapter builds is new.
 */
package com.fenletix.android.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Assisted factory that forwards the runtime context and parameters to ItemProcessingWorker_Factory.
 */
public final class ItemProcessingWorker_AssistedFactory_Impl implements ItemProcessingWorker_AssistedFactory {
  /**
   * Assigned once in the constructor, so every worker this adapter creates comes from this one
   * delegate.
   */
  private final ItemProcessingWorker_Factory delegateFactory;

  ItemProcessingWorker_AssistedFactory_Impl(ItemProcessingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ItemProcessingWorker create(Context appContext, WorkerParameters params) {
    // The caller's context and parameters pass through unchanged, while the injected dependencies
    // come from the delegate.
    return delegateFactory.get(appContext, params);
  }

  /**
   * Returns a provider that always hands back this same wrapper, so every lookup shares one
   * delegate.
   */
  public static Provider<ItemProcessingWorker_AssistedFactory> create(
      ItemProcessingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ItemProcessingWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapper as create(), typed for the dagger provider interface.
   */
  public static dagger.internal.Provider<ItemProcessingWorker_AssistedFactory> createFactoryProvider(
      ItemProcessingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ItemProcessingWorker_AssistedFactory_Impl(delegateFactory));
  }
}
