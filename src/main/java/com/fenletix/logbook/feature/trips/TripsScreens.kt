/*
 * Maps each route reference of the trips plugin to the composable that shows it, as extension
 * functions on ScreenContext, or on MapContext for the map layer. Most screens hand the reference
 * on to a form, list or pager. The list and photo screens ignore it and open the same content
 * every time. The settings items delegate to numbered lambdas of
 * ComposableSingletonsTripsPluginKt, passing the screen context and the settings store.
 */
package com.fenletix.logbook.feature.trips

import androidx.compose.runtime.Composable
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MapView
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.trips.ui.LogEntryForm
import com.fenletix.logbook.feature.trips.ui.LogEntryList
import com.fenletix.logbook.feature.trips.ui.LogEntryListReference
import com.fenletix.logbook.feature.trips.ui.LogEntryPager
import com.fenletix.logbook.feature.trips.ui.LogEntryPagerReference
import com.fenletix.logbook.feature.trips.ui.LogEntryReference
import com.fenletix.logbook.feature.trips.ui.NarrativeForm
import com.fenletix.logbook.feature.trips.ui.NarrativeList
import com.fenletix.logbook.feature.trips.ui.NarrativeReference
import com.fenletix.logbook.feature.trips.ui.NarrativeTypeReference
import com.fenletix.logbook.feature.trips.ui.PickPhoto
import com.fenletix.logbook.feature.trips.ui.PickPhotoReference
import com.fenletix.logbook.feature.trips.ui.TakePhoto
import com.fenletix.logbook.feature.trips.ui.TakePhotoReference
import com.fenletix.logbook.feature.trips.ui.TripForm
import com.fenletix.logbook.feature.trips.ui.TripList
import com.fenletix.logbook.feature.trips.ui.TripListReference
import com.fenletix.logbook.feature.trips.ui.TripMapReference
import com.fenletix.logbook.feature.trips.ui.TripMapRoute
import com.fenletix.logbook.feature.trips.ui.TripReference
import com.fenletix.logbook.feature.trips.ui.YachtForm
import com.fenletix.logbook.feature.trips.ui.YachtList
import com.fenletix.logbook.feature.trips.ui.YachtListReference
import com.fenletix.logbook.feature.trips.ui.YachtReference

/*
 * Screens of the trips plugin's routes, one per reference type, each showing the content
 * composable of its route.
 */

@Composable
internal fun ScreenContext.LogEntryListScreen(reference: LogEntryListReference) = LogEntryList(reference)

/**
 * NarrativeList is called without the reference, so every NarrativeReference opens the same list.
 * NarrativeTypeScreen below is the one that passes its reference on.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun ScreenContext.NarrativeScreen(reference: NarrativeReference) = NarrativeList()

@Composable
internal fun ScreenContext.NarrativeTypeScreen(reference: NarrativeTypeReference) = NarrativeForm(reference)

@Composable
internal fun ScreenContext.LogEntryScreen(reference: LogEntryReference) = LogEntryForm(reference)

@Composable
internal fun ScreenContext.LogEntryPagerScreen(reference: LogEntryPagerReference) = LogEntryPager(reference)

/**
 * TakePhoto and PickPhoto take no arguments, so whatever their references carry is not used by
 * these screens.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun ScreenContext.TakePhotoComposable(reference: TakePhotoReference) = TakePhoto()

@Composable
@Suppress("UNUSED_PARAMETER")
internal fun ScreenContext.PickPhotoComposable(reference: PickPhotoReference) = PickPhoto()

/**
 * The trip list likewise opens without its reference.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun ScreenContext.TripListScreen(reference: TripListReference) = TripList()

@Composable
internal fun ScreenContext.TripScreen(reference: TripReference) = TripForm(reference)

/**
 * The trip is shown on the shared map view, which draws its route through [TripMapTool].
 */
@Composable
internal fun ScreenContext.TripMapScreen(reference: TripMapReference) = MapView(reference.toMapReference())

/**
 * Navigation is handled here rather than in YachtList. Adding opens YachtReference() with no
 * argument, and selecting opens YachtReference(it) with the value YachtList hands to onSelect.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun ScreenContext.YachtListScreen(reference: YachtListReference) =
    YachtList(onAdd = { navController.navigate(YachtReference()) }, onSelect = { navController.navigate(YachtReference(it)) })

@Composable
internal fun ScreenContext.YachtScreen(reference: YachtReference) = YachtForm(reference)

/**
 * Map content of the trips plugin: the route of the trip the map shows.
 */
@Composable
internal fun MapContext.TripMapTool() = TripMapRoute()

/*
 * Settings items of the trips plugin.
 */

@Composable
internal fun ScreenContext.TripsPreferenceAppearanceManual(store: MutableStatesStore) = ComposableSingletonsTripsPluginKt.lambda_14(this, store)

/**
 * Forwards this screen context and the store to lambda_15 and returns what it returns.
 */
@Composable
internal fun ScreenContext.TripsPreferenceAccuracyManual(store: MutableStatesStore) = ComposableSingletonsTripsPluginKt.lambda_15(this, store)

/**
 * NmeaPreferences follows the same pattern with lambda_16. The lambda number is the only visible
 * link between the function and its content.
 */
@Composable
internal fun ScreenContext.NmeaPreferences(store: MutableStatesStore) = ComposableSingletonsTripsPluginKt.lambda_16(this, store)

/**
 * The four settings items use the consecutive lambdas 14 to 17. Changing the numbering of one
 * means checking all four.
 */
@Composable
internal fun ScreenContext.TripsPreferencePrivacyManual(store: MutableStatesStore) = ComposableSingletonsTripsPluginKt.lambda_17(this, store)
