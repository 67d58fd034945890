/*
 * Shows one route as a list row with start/stop and edit buttons. The first RouteListItem gets a
 * RouteListItemViewModel for the route, collects its isActive and hasWayPoints state, and passes
 * them to the second overload. That overload only maps the values and callbacks onto ListItem.
 * Starting or stopping goes through NavigationViewModel: the route is passed to start, and null to
 * stop.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Directions
import androidx.compose.material.icons.filled.EditLocationAlt
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.Route

@Composable
fun RouteListItem(
    route: Route?,
    // One view model instance per route
    model: RouteListItemViewModel = hiltViewModel(key = route?.id?.toString()),
    navigationModel: NavigationViewModel = hiltViewModel(),
    onEdit: (() -> Unit)? = null
) {
    val active = model.isActive.collectAsState()
    val hasWayPoints = model.hasWayPoints.collectAsState()
    // Keyed on route, so loadFor runs again whenever a different route, or null, is passed.
    LaunchedEffect(route) { model.loadFor(route) }
    // A start value of true sends the route to toggleNavigation; false sends null.
    RouteListItem(
        route = route,
        active = active.value,
        hasWayPoints = hasWayPoints.value,
        onToggle = { start -> navigationModel.toggleNavigation(if (start) route else null) },
        onEdit = onEdit
    )
}

@Composable
fun RouteListItem(
    route: Route?,
    active: Boolean,
    hasWayPoints: Boolean,
    onToggle: ((Boolean) -> Unit)? = null,
    onEdit: (() -> Unit)? = null
) {

    // A null route shows the routes_new string as its title, and blank descriptions are passed as
    // null.
    ListItem(
        title = route?.name ?: stringResource(R.string.routes_new),
        modifier = Modifier
            .testTag("ROUTE_${route?.id}"),
        icon = {
            Icon(
                imageVector = Icons.Default.Directions,
                contentDescription = route?.name
            )
        },
        line1 = route?.description?.takeIf { it.isNotBlank() },
        button1 = if (onToggle == null || !hasWayPoints) {
            // No toggle button is shown without a callback or without waypoints.
            null
        } else if (active) {
            // While active, the button shows Stop and reports false; otherwise it shows Play and
            // reports true.
            Icons.Default.Stop to { onToggle(false) }
        } else {
            Icons.Default.PlayArrow to { onToggle(true) }
        },
        button2 = if (onEdit == null) {
            // The edit button appears only when onEdit is given.
            null
        } else {
            Icons.Default.EditLocationAlt to { onEdit() }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun RouteListItemPreview() {
    MaterialTheme {
        // An inactive route with waypoints, so both Play and Edit show.
        RouteListItem(
            route = Route().apply {
                name = "A Route"
                description = "Lorem ipsum dolor sit amet"
            },
            active = false,
            hasWayPoints = true,
            onToggle = {},
            onEdit = {}
        )
    }
}
