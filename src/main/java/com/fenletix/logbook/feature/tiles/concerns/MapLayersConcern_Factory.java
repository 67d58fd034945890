/*
 * Builds MapLayersConcern instances from three providers: a context, a fragment activity and the
 * persistence helper. Each get resolves all three and calls the constructor with them in that
 * order, so every call constructs a new concern. The create overloads accept Dagger or
 * javax.inject providers, wrapping the latter. newInstance builds a concern from ready values.
 * Unlike the other factories here, its metadata records the ForFragment qualifier, so the graph
 * must supply a binding with that qualifier for the qualified parameter.
 */
package com.fenletix.logbook.feature.tiles.concerns;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.fenletix.android.commons.annotations.FragmentScope")
@QualifierMetadata("com.fenletix.android.commons.annotations.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapLayersConcern_Factory implements Factory<MapLayersConcern> {
  private final Provider<Context> contextProvider;

  // The activity is a separate dependency from the context; both are passed on to the concern
  // unchanged.
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapLayersConcern_Factory(Provider<Context> contextProvider, Provider<FragmentActivity> activityProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapLayersConcern get() {
    // Resolves context, activity, then persistence helper, and nothing is kept between calls.
    return newInstance(contextProvider.get(), activityProvider.get(), persistenceHelperProvider.get());
  }

  public static MapLayersConcern_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<FragmentActivity> activityProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each javax.inject provider is wrapped as a Dagger provider before use.
    return new MapLayersConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapLayersConcern_Factory create(Provider<Context> contextProvider, Provider<FragmentActivity> activityProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapLayersConcern_Factory(contextProvider, activityProvider, persistenceHelperProvider);
  }

  // Constructs the concern directly from ready values, without providers.
  public static MapLayersConcern newInstance(Context context, FragmentActivity activity, PersistenceHelper persistenceHelper) {
    return new MapLayersConcern(context, activity, persistenceHelper);
  }
}
