/*
 * Creates DownloadPlugin objects from a provided Context. It then calls the plugin's register
 * method through DownloadPlugin_MembersInjector before returning it. create accepts either
 * provider type and wraps the javax.inject one.
 */
package com.fenletix.android.download;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DownloadPlugin_Factory implements Factory<DownloadPlugin> {
  private final Provider<Context> contextProvider;

  public DownloadPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadPlugin get() {
    DownloadPlugin instance = newInstance(contextProvider.get());
    // register runs only after the constructor has finished. newInstance alone skips this step, so
    // only objects obtained through get have been registered here.
    DownloadPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static DownloadPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new DownloadPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static DownloadPlugin_Factory create(Provider<Context> contextProvider) {
    return new DownloadPlugin_Factory(contextProvider);
  }

  public static DownloadPlugin newInstance(Context context) {
    return new DownloadPlugin(context);
  }
}
