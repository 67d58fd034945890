/*
 * Builds the app's main navigation drawer and the destinations it can open. The Hilt-injected
 * MainView collects state from three view models and passes plain snapshots to the stateless
 * overload. That overload hands DrawerMainView a header icon, a subtitle, argument types for
 * routes and a start page, then lists the drawer items. Some items appear only during an ongoing
 * trip or in expert mode, and features the user lacks show a premium badge. When the hosting
 * activity's intent changes, handleIntent resolves a NavigationAction from it and runs that action
 * against the drawer's navController.
 */
package com.fenletix.logbook

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Brightness7
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.DevicesOther
import androidx.compose.material.icons.filled.DirectionsBoat
import androidx.compose.material.icons.filled.Directions
import androidx.compose.material.icons.filled.FilterTiltShift
import androidx.compose.material.icons.filled.Games
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenletix.android.auth.AccountViewModel
import com.fenletix.android.auth.rememberLogin
import com.fenletix.android.auth.rememberLogout
import com.fenletix.android.feature.cash.ui.BoardCashReference
import com.fenletix.android.feature.contacts.ui.PeopleListReference
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.persistence.navigation.RealmInstantNavType
import com.fenletix.android.persistence.navigation.RealmUuidNavType
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.sensors.data.LatLngBoundsTypeNavType
import com.fenletix.android.ui.compose.main.DrawerItem
import com.fenletix.android.ui.compose.main.DrawerMainView
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.StartPage
import com.fenletix.android.ui.compose.model.DoubleTypeNavType
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.android.ui.compose.navigation.startWith
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel
import com.fenletix.logbook.feature.billing.ui.PremiumSubscriptionReference
import com.fenletix.logbook.feature.cockpit.ui.CockpitReference
import com.fenletix.logbook.feature.cockpit.ui.ManOverBoard
import com.fenletix.logbook.feature.messaging.ui.ConversationListReference
import com.fenletix.logbook.feature.meteo.ui.MeteoListReference
import com.fenletix.logbook.feature.navigation.ui.RouteListReference
import com.fenletix.logbook.feature.passage_planner.PassagePlannerReference
import com.fenletix.logbook.feature.pois.ui.PoiListReference
import com.fenletix.logbook.feature.settings.ui.PreferencesReference
import com.fenletix.logbook.feature.supported_devices.SupportedDevicesReference
import com.fenletix.logbook.feature.tiles.ui.MapOverlayPagerReference
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.navigation.LogEntryTypeNavType
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.ui.LogEntryListReference
import com.fenletix.logbook.feature.trips.ui.TripListReference
import com.fenletix.logbook.feature.trips.ui.YachtListReference
import com.fenletix.logbook.theme.AppTheme
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.typeOf

/**
 * The default parameters fetch each view model through hiltViewModel, so callers normally pass
 * nothing. Each collectAsState call subscribes to a flow, and every new value recomposes this
 * function and forwards a fresh snapshot to the stateless overload.
 */
@Composable
internal fun MainView(
    accountModel: AccountViewModel = hiltViewModel(),
    featureModel: FeatureViewModel = hiltViewModel(),
    mainModel: MainViewModel = hiltViewModel()
) {
    val isSignedIn by accountModel.isSignedIn.collectAsState()
    val signedInName by accountModel.signedInName.collectAsState()
    val profilePictureUri by accountModel.profilePictureUri.collectAsState()
    val availableFeatures by featureModel.availableFeatures.collectAsState()
    val inExpertMode by mainModel.inExpertMode.collectAsState()
    val ongoingTrip by mainModel.ongoingTrip.collectAsState()
    MainView(
        isSignedIn = isSignedIn,
        signedInName = signedInName,
        pictureUri = profilePictureUri,
        availableFeatures = availableFeatures,
        ongoingTrip = ongoingTrip,
        inExpertMode = inExpertMode
    )
}

/**
 * Takes only plain values and no view models, so it can be driven directly with fixed inputs.
 * Nothing is read back from the view models here.
 */
@Composable
fun MainView(
    isSignedIn: Boolean,
    signedInName: String?,
    pictureUri: Uri?,
    availableFeatures: Collection<Feature>,
    ongoingTrip: Trip?,
    inExpertMode: Boolean
) {
    // The trailing content lambda runs with DrawerMainView as receiver, and that receiver is also
    // a ScreenContext. This is how navController is reachable in every item below and how
    // handleIntent can be given this@DrawerMainView.
    DrawerMainView(
        icon = {
            val context = LocalContext.current
            val loginState = rememberLogin()
            val logoutState = rememberLogout()
            val onClick = { if (isSignedIn) logoutState.value = true else loginState.value = true }
            if (pictureUri != null) {
                // The order of modifiers matters. Padding comes before size, so the 4dp sits
                // outside the 48dp image. Clip comes before clickable, so the touch ripple is cut
                // to the circle.
                val modifier = Modifier
                    .padding(4.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onClick)
                // Coil loads the profile picture from its Uri and shows the launcher drawable as a
                // placeholder until the image arrives.
                AsyncImage(
                    ImageRequest.Builder(context)
                        .data(pictureUri)
                        .placeholder(R.drawable.ic_launcher_simple)
                        .build(),
                    contentDescription = "",
                    modifier = modifier,
                    contentScale = ContentScale.Fit
                )
            } else
                Icon(
                    painter = painterResource(R.drawable.ic_launcher_simple),
                    contentDescription = "",
                    modifier = Modifier.clickable(onClick = onClick)
                )
        },
        title = {},
        version = R.string.app_version,
        typeMap = mapOf(
            typeOf<Double>() to DoubleTypeNavType,
            typeOf<LatLngBounds?>() to LatLngBoundsTypeNavType,
            typeOf<LogEntryType>() to LogEntryTypeNavType,
            typeOf<RealmUUID>() to RealmUuidNavType,
            typeOf<RealmInstant>() to RealmInstantNavType,
        ),
        startDestination = StartPage,
        subtitle = {
            if (signedInName != null)
                Text(
                    text = signedInName,
                    color = MaterialTheme.colorScheme.onPrimary
                )
        }
    ) {
        val context = LocalContext.current
        // derivedStateOf caches the cast, and the result is null when the composition's context is
        // not an Activity. In that case intent is null and handleIntent returns at once.
        val activityState = remember { derivedStateOf { context as? Activity } }
        val activity = activityState.value
        val intent = activity?.intent
        // The effect is keyed on the intent object, so it runs again only when a recomposition
        // reads a different intent from the activity. handleIntent reads activityState again when
        // it runs rather than using the captured value.
        LaunchedEffect(intent) { handleIntent(this@DrawerMainView, activityState) }

        // Each badge is remembered with availableFeatures as its key, so it is recomputed only
        // when that collection changes. For example, if the collection holds METEO but not
        // BOARD_CASH, meteoBadge is null and boardCashBadge is the premium string.
        val boardCashBadge by remember(availableFeatures) { derivedStateOf { makeBadge(context, availableFeatures, Feature.BOARD_CASH) } }
        val meteoBadge by remember(availableFeatures) { derivedStateOf { makeBadge(context, availableFeatures, Feature.METEO) } }
        val passagePlanBadge by remember(availableFeatures) { derivedStateOf { makeBadge(context, availableFeatures, Feature.PASSAGE_PLAN) } }


        // Each item's trailing lambda is its click handler and passes a destination reference to
        // navController.startWith.
        DrawerItem(
            imageVector = Icons.Default.Games,
            titleId = R.string.cockpit
        ) { navController.startWith(CockpitReference) }
        DrawerItem(
            imageVector = Icons.Default.Public,
            titleId = R.string.map
        ) { navController.startWith(MapReference()) }
        DrawerItem(
            imageVector = Icons.Default.Directions,
            titleId = R.string.routes
        ) { navController.startWith(RouteListReference) }
        DrawerItem(
            imageVector = Icons.Default.Brightness7,
            titleId = R.string.forecast,
            badge = meteoBadge
        ) { navController.startWith(MeteoListReference) }
        DrawerItem(
            imageVector = Icons.Default.Timeline,
            titleId = R.string.passage_planner,
            badge = passagePlanBadge
        ) { navController.startWith(PassagePlannerReference) }

        HorizontalDivider()

        // The log list for the current trip and board cash appear only while ongoingTrip is
        // non-null. The log list receives that trip, whereas the expert-mode entry further down
        // opens LogEntryListReference with no trip.
        if (ongoingTrip != null)
            DrawerItem(
                imageVector = Icons.Default.ContentPaste,
                titleId = R.string.log_list
            ) { navController.startWith(LogEntryListReference(trip = ongoingTrip)) }
        if (ongoingTrip != null)
            DrawerItem(
                imageVector = Icons.Default.AccountBalanceWallet,
                titleId = R.string.board_cash,
                badge = boardCashBadge
            ) {
                // ongoingTrip smart-casts to non-null inside this lambda because it is a parameter
                // and cannot change. Board cash is kept per trip group, as the log list and the
                // trip form open it.
                navController.startWith(
                    BoardCashReference(
                        Trip::class,
                        ongoingTrip.groupId.toUUID()
                    )
                )
            }
        DrawerItem(
            imageVector = Icons.Default.Map,
            titleId = R.string.trips
        ) { navController.startWith(TripListReference) }
        DrawerItem(
            imageVector = Icons.Default.PinDrop,
            titleId = R.string.points_of_interests
        ) { navController.startWith(PoiListReference) }
        // These three items, the full log list, map overlays and conversations, are shown only in
        // expert mode. Each one has its own separate check.
        if (inExpertMode)
            DrawerItem(
                imageVector = Icons.Default.ContentPaste,
                titleId = R.string.log_list_all
            ) { navController.startWith(LogEntryListReference()) }
        if (inExpertMode)
            DrawerItem(
                imageVector = Icons.Default.Layers,
                titleId = R.string.map_overlays
            ) { navController.startWith(MapOverlayPagerReference) }
        DrawerItem(
            imageVector = Icons.Default.People,
            titleId = R.string.people
        ) { navController.startWith(PeopleListReference) }
        DrawerItem(
            imageVector = Icons.Default.DirectionsBoat,
            titleId = R.string.yacht_list
        ) { navController.startWith(YachtListReference) }
        if (inExpertMode)
            DrawerItem(
                imageVector = Icons.AutoMirrored.Filled.Message,
                titleId = R.string.conversations
            ) { navController.startWith(ConversationListReference) }
        // This is the only item that does not navigate. ManOverBoard hands its onToggle callback
        // to body, and the drawer item uses that callback as its click handler.
        ManOverBoard(body = { onToggle ->
            DrawerItem(
                imageVector = Icons.Default.FilterTiltShift,
                titleId = R.string.mob,
                onClick = onToggle
            )
        })
        HorizontalDivider()
        // The premium entry is always listed, whether or not any badge is showing.
        DrawerItem(
            imageVector = Icons.Default.MonetizationOn,
            titleId = R.string.premium
        ) { navController.startWith(PremiumSubscriptionReference) }
        DrawerItem(
            imageVector = Icons.Default.DevicesOther,
            titleId = R.string.supported_devices
        ) { navController.startWith(SupportedDevicesReference) }
        DrawerItem(
            imageVector = Icons.Default.Settings,
            titleId = R.string.settings
        ) { navController.startWith(PreferencesReference) }
    }
}

/**
 * The preview renders only an empty AppTheme, with no drawer content.
 */
@Composable
@Preview(showBackground = true)
private fun MainViewPreview() {
    AppTheme {
    }
}

/**
 * Runs the navigation action that the activity's intent names, if any.
 */
private fun handleIntent(screenContext: ScreenContext, activityState: State<Activity?>) {
    // The function returns quietly when there is no activity or the activity has no intent.
    val intent = activityState.value?.intent ?: return
    // When resolve finds no action for the intent, nothing runs. When the intent has no extras, an
    // empty Bundle is passed, so the action always receives a non-null Bundle.
    NavigationAction.resolve(intent)?.invoke(screenContext.navController, intent.extras ?: Bundle())
}

// Premium label for features the user does not have yet
private fun makeBadge(context: Context, features: Collection<Feature>, feature: Feature): String? =
    if (features.contains(feature)) null
    else context.getString(R.string.premium)
