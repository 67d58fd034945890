/*
 * Builds InstrumentsPlugin objects from a Context and a HistoryDataCollectorConcern, both pulled
 * from providers, then calls the plugin's register() method before returning it. Nothing is
 * cached, so each get() asks both providers again and constructs a new plugin. The javax.inject
 * create overload wraps its providers with Providers.asDaggerProvider, and the other stores them
 * unchanged.
 */
package com.fenletix.logbook.feature.instruments;

import android.content.Context;

import com.fenletix.logbook.feature.instruments.concerns.HistoryDataCollectorConcern;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InstrumentsPlugin_Factory implements Factory<InstrumentsPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<HistoryDataCollectorConcern> historyDataCollectorProvider;

  public InstrumentsPlugin_Factory(Provider<Context> contextProvider,
      Provider<HistoryDataCollectorConcern> historyDataCollectorProvider) {
    this.contextProvider = contextProvider;
    this.historyDataCollectorProvider = historyDataCollectorProvider;
  }

  @Override
  public InstrumentsPlugin get() {
    // Java evaluates arguments left to right, so the Context is fetched before the collector. If
    // the collector's provider builds a new HistoryDataCollectorConcern, that also happens here.
    InstrumentsPlugin instance = newInstance(contextProvider.get(), historyDataCollectorProvider.get());
    // Calling register() after the constructor means it runs on a fully constructed plugin.
    InstrumentsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static InstrumentsPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<HistoryDataCollectorConcern> historyDataCollectorProvider) {
    return new InstrumentsPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(historyDataCollectorProvider));
  }

  public static InstrumentsPlugin_Factory create(Provider<Context> contextProvider,
      Provider<HistoryDataCollectorConcern> historyDataCollectorProvider) {
    return new InstrumentsPlugin_Factory(contextProvider, historyDataCollectorProvider);
  }

  public static InstrumentsPlugin newInstance(Context context,
      HistoryDataCollectorConcern historyDataCollector) {
    return new InstrumentsPlugin(context, historyDataCollector);
  }
}
