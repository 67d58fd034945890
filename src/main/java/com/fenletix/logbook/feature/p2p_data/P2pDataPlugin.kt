/*
 * Hooks the peer-to-peer data feature into the app's shared registries when the plugin is built:
 * one navigation screen, two menu items keyed by route type, JSON subtypes for work items, and
 * factories that turn push and pull work items into callables. All of this runs in the init block,
 * so it happens once per plugin instance. Both callables share the injected persistence helper and
 * communicator, and report back through the plugin's onProgress and onFailed.
 */
package com.fenletix.logbook.feature.p2p_data

import androidx.navigation.toRoute
import com.fenletix.android.jackson.AndroidObjectMapper
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.main.MenuViewModel
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.p2p.P2pCommunicator
import com.fenletix.logbook.feature.p2p_data.ui.P2pNearbyListToPush
import com.fenletix.logbook.feature.p2p_data.ui.P2pNearbyListToPushReference
import com.fenletix.logbook.feature.p2p_data.ui.P2pSendTripPartMenuItem
import com.fenletix.logbook.feature.p2p_data.ui.P2pSendWholeTripMenuItem
import com.fenletix.logbook.feature.trips.ui.LogEntryListReference
import com.fenletix.logbook.feature.trips.ui.TripReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton the injector makes one instance per scope; a second instance would run init again
 * and repeat every registration.
 */
@Singleton
class P2pDataPlugin @Inject constructor(
    private val persistenceHelper: PersistenceHelper,
    private val communicator: P2pCommunicator,
) : Plugin {

    init {
        // The graph is keyed by route class, so this assignment replaces any screen already mapped
        // to P2pNearbyListToPushReference.
        NavigationGraph.graph[P2pNearbyListToPushReference::class] = { screenContext, entry ->
            screenContext.P2pNearbyListToPush(entry.toRoute<P2pNearbyListToPushReference>())
        }
        MenuViewModel.register(TripReference::class) { screenContext, entry ->
            screenContext.P2pSendTripPartMenuItem(entry.toRoute<TripReference>())
        }
        // The whole-trip item attaches to log entry list routes, while the trip-part item above
        // attaches to single trip routes.
        MenuViewModel.register(LogEntryListReference::class) { screenContext, entry ->
            screenContext.P2pSendWholeTripMenuItem(entry.toRoute<LogEntryListReference>())
        }
        // Registered subtypes let the mapper rebuild stored work items from their type name, which
        // P2pPullWorkItem writes as a property.
        AndroidObjectMapper.registerSubtypes(P2pPushWorkItem::class.java)
        AndroidObjectMapper.registerSubtypes(P2pPullWorkItem::class.java)
        // Each work item gets a one-element list holding a fresh callable.
        ItemProcessingWorker.register(P2pPushWorkItem::class) { item ->
            listOf(
                P2pPushDataCallable(
                    context = applicationContext,
                    persistenceHelper = this.persistenceHelper,
                    communicator = communicator,
                    item = item,
                    onProgress = this::onProgress,
                    onFailed = this::onFailed,
                )
            )
        }
        ItemProcessingWorker.register(P2pPullWorkItem::class) { item ->
            listOf(
                P2pPullDataCallable(
                    context = applicationContext,
                    persistenceHelper = this.persistenceHelper,
                    communicator = communicator,
                    item = item,
                    onProgress = this::onProgress,
                    onFailed = this::onFailed,
                )
            )
        }
    }

    /** Called by the injector once the plugin is created. */
    @Inject
    override fun register() = super.register()
}
