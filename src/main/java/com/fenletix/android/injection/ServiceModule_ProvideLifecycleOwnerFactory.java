/*
 * Supplies a LifecycleOwner for a Service by fetching the Service from its provider and letting
 * ServiceModule.INSTANCE.provideLifecycleOwner derive the owner from it. A null owner from the
 * module causes a NullPointerException.
 */
package com.fenletix.android.injection;

import android.app.Service;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ServiceModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final Provider<Service> serviceProvider;

  public ServiceModule_ProvideLifecycleOwnerFactory(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LifecycleOwner get() {
    // The Service is read on each get(), so the owner is derived from whichever Service the
    // provider yields at that moment.
    return provideLifecycleOwner(serviceProvider.get());
  }

  /**
   * javax.inject overload; wraps the provider without calling it.
   */
  public static ServiceModule_ProvideLifecycleOwnerFactory create(
      javax.inject.Provider<Service> serviceProvider) {
    return new ServiceModule_ProvideLifecycleOwnerFactory(Providers.asDaggerProvider(serviceProvider));
  }

  public static ServiceModule_ProvideLifecycleOwnerFactory create(
      Provider<Service> serviceProvider) {
    return new ServiceModule_ProvideLifecycleOwnerFactory(serviceProvider);
  }

  public static LifecycleOwner provideLifecycleOwner(Service service) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideLifecycleOwner(service));
  }
}
