/*
 * Draws the anchor alarm on a map and registers its menu actions. AnchorAlarmAlarmMap reads anchor
 * and remote-feature state from AnchorAlarmMapViewModel, forwards NMEA boat positions into it, and
 * adds reset, set and share menu items before delegating drawing to AnchorAlarmMapPolygon. That
 * composable draws the alarm zone, the recorded anchor points and the remote boat marker. Both
 * obtain the view model scoped to the activity, so they share one instance and its state, and
 * LocalContext must be a ComponentActivity or the cast fails.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Anchor
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.ui.Circle
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.Marker
import com.fenletix.android.map.ui.Polygon
import com.fenletix.android.map.ui.Polyline
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.android.ui.compose.theme.warning
import com.fenletix.logbook.feature.anchor_alarm.R
import com.fenletix.logbook.feature.anchor_alarm.realm.latLngRadius
import com.fenletix.logbook.feature.anchor_alarm.realm.polygon
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel

@Composable
fun MapContext.AnchorAlarmAlarmMap(showAnchorActions: Boolean, shareEnabled: Boolean, model: NmeaViewModel = hiltViewModel(), mapModel: AnchorAlarmMapViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {

    val anchor by mapModel.anchor.collectAsState()
    val hasRemoteAnchorFeature by mapModel.hasRemoteAnchorFeature.collectAsState()
    val boatPosition by model.locationUpdates().collectAsState()
    // Keyed on boatPosition, so each new position relaunches the effect; a null position is
    // skipped and the model keeps the last one it received.
    LaunchedEffect(boatPosition) { boatPosition?.let { mapModel.updateBoatPosition(it) } }
    // The menu actions only ever set these flags to true; clearing them is left to the remembered
    // helpers.
    val (stop, setStop) = rememberAnchorAlarmStop()
    // The reset and set items have opposite conditions on anchor, so at most one of them is shown
    // at a time.
    if (showAnchorActions) MenuItem(MenuItem(
            10, Icons.Default.Anchor, R.string.anchor_reset, true, condition = { anchor != null },
            action = { setStop(true) }
        ))
    val (start, setStart) = rememberAnchorAlarmStart()
    if (showAnchorActions) MenuItem(MenuItem(
            100, Icons.Default.Anchor, R.string.anchor_set, true, condition = { anchor == null },
            action = { setStart(true) }
        ))
    val (showQrCodeDialog, setShowQrCodeDialog) = rememberAnchorAlarmQrCodeDialog()
    // The share item is always registered; without shareEnabled it is passed as disabled with 100
    // instead of 9, and it still needs both the remote feature and an anchor.
    MenuItem(MenuItem(if (shareEnabled) 9 else 100, Icons.Default.QrCode, R.string.anchor_share, shareEnabled,
        condition = { hasRemoteAnchorFeature && anchor != null },
        action = { setShowQrCodeDialog(true) }
    ))
    AnchorAlarmMapPolygon()
}

@Composable
fun MapContext.AnchorAlarmMapPolygon(mapModel: AnchorAlarmMapViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
    val anchor by mapModel.anchor.collectAsState()
    val anchorPoints by mapModel.anchorPoints.collectAsState()
    val remoteBoatPosition by mapModel.remoteBoatPosition.collectAsState()
    val isBoatOutside by mapModel.isBoatOutside.collectAsState()
    // Keyed on anchor, so the radius and polygon are rebuilt only when the anchor object changes.
    val anchorRadius by remember(anchor) { derivedStateOf { anchor?.latLngRadius } }
    val anchorPolygon by remember(anchor) { derivedStateOf { anchor?.polygon } }
    // Prefer the polygon zone; fall back to a circle around the anchor
    anchorPolygon?.let { polygon ->
        val alarmColor = if (isBoatOutside) MaterialTheme.colorScheme.warning.color else MaterialTheme.colorScheme.error
        // Inside the zone the fill is the success container with an error stroke; once the boat is
        // outside, the fill turns to error and the stroke to warning.
        val safeColor = if (isBoatOutside) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.success.colorContainer
        Polygon(points = polygon, fillColor = safeColor, strokeColor = alarmColor, zIndex = 500f)
    } ?: anchorRadius?.let { (center, radius) ->
        val alarmColor = if (isBoatOutside) MaterialTheme.colorScheme.warning.color else MaterialTheme.colorScheme.error
        val safeColor = if (isBoatOutside) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.success.colorContainer
        // Same colour rule as the polygon branch, applied to the destructured center and radius.
        Circle(center = center, radius = radius, fillColor = safeColor, strokeColor = alarmColor, zIndex = 500f)
    }
    // A line needs two points, so zero or one recorded point draws nothing.
    if (anchorPoints.size > 1)
        // zIndex 501 keeps the track above the zone at 500, and the boat marker at 704 sits above
        // both.
        Polyline(points = anchorPoints, strokeColor = MaterialTheme.colorScheme.error, zIndex = 501f)
    remoteBoatPosition?.let { location ->
        Marker(position = location, icon = R.drawable.marker_me, anchor = Offset(0.5f, 0.5f), flat = true, zIndex = 704f)
    }

}
