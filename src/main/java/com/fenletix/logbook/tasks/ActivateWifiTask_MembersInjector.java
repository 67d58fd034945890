/*
 * Injects three fields of ActivateWifiTask: a WeakApplicationContext, a ConnectivityManager and a
 * WifiManager. The constructor stores one provider per field. injectMembers resolves each provider
 * once per call and passes the value to a static setter that writes the field, in the order
 * context, connectivity manager, Wi-Fi manager. The javax.inject create overload wraps its
 * providers in Dagger's provider type and otherwise matches the other one.
 */
package com.fenletix.logbook.tasks;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.fenletix.android.commons.support.WeakApplicationContext;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivateWifiTask_MembersInjector implements MembersInjector<ActivateWifiTask> {
  // The injector holds providers, not values, so constructing it resolves nothing.
  private final Provider<WeakApplicationContext> weakApplicationContextProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  public ActivateWifiTask_MembersInjector(Provider<WeakApplicationContext> weakApplicationContextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<WifiManager> wifiManagerProvider) {
    this.weakApplicationContextProvider = weakApplicationContextProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  public static MembersInjector<ActivateWifiTask> create(Provider<WeakApplicationContext> weakApplicationContextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<WifiManager> wifiManagerProvider) {
    return new ActivateWifiTask_MembersInjector(weakApplicationContextProvider, connectivityManagerProvider, wifiManagerProvider);
  }

  public static MembersInjector<ActivateWifiTask> create(javax.inject.Provider<WeakApplicationContext> weakApplicationContextProvider, javax.inject.Provider<ConnectivityManager> connectivityManagerProvider, javax.inject.Provider<WifiManager> wifiManagerProvider) {
    return new ActivateWifiTask_MembersInjector(Providers.asDaggerProvider(weakApplicationContextProvider), Providers.asDaggerProvider(connectivityManagerProvider), Providers.asDaggerProvider(wifiManagerProvider));
  }

  @Override
  public void injectMembers(ActivateWifiTask instance) {
    injectWeakApplicationContext(instance, weakApplicationContextProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectWifiManager(instance, wifiManagerProvider.get());
  }

  // These setters write the task's fields directly, so those fields must be non-private and the
  // task must stay in this package. Each setter can be called alone to set one field.
  @InjectedFieldSignature("com.fenletix.logbook.tasks.ActivateWifiTask.wifiManager")
  public static void injectWifiManager(ActivateWifiTask instance, WifiManager wifiManager) {
    instance.wifiManager = wifiManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.tasks.ActivateWifiTask.connectivityManager")
  public static void injectConnectivityManager(ActivateWifiTask instance, ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  @InjectedFieldSignature("com.fenletix.logbook.tasks.ActivateWifiTask.weakApplicationContext")
  public static void injectWeakApplicationContext(ActivateWifiTask instance, WeakApplicationContext weakApplicationContext) {
    instance.weakApplicationContext = weakApplicationContext;
  }
}
