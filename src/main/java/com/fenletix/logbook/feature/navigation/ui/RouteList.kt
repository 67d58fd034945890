/*
 * Shows a searchable, selectable list of routes as a Compose screen. The public RouteList passes
 * the shared search query to RouteListViewModel, collects the filtered routes, and hands them to
 * the private RouteList, which renders them through EntityListWrapper. Clicking a route calls the
 * given callback or opens that route. Deleting goes through ProgressViewModel. The selection is
 * held in the outer composable so the search menu item can hide while any route is selected.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.Route
import java.util.UUID

@Composable
fun ScreenContext.RouteList(
		title: String? = null,
		onRouteClick: ((Route) -> Unit)? = null,
		route: Route? = null,
		progressModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
		searchModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
		routeModel: RouteListViewModel = hiltViewModel()
) {
	val query by searchModel.query.collectAsState()
	// Keyed on the query, the effect restarts for each new value, including the first, so the
	// model receives every query change once.
	LaunchedEffect(query){
		routeModel.setSearchQuery(query)
	}
	val items = routeModel.items.collectAsState()
	var selection: List<Route> by remember { mutableStateOf(emptyList()) }
	Title(title = title ?: stringResource(id = R.string.routes))
	// The lambda is remembered once but reads the delegated selection state when called, so it
	// always sees the current selection.
	SearchMenuItem(condition = remember { { selection.isEmpty() } })
	val list = items.value
	// A null value means the model has produced no list yet, and nothing is drawn until it does.
	if (list != null) {
		RouteList(
				list = list,
				onAddClick = remember(this) { { navController.navigate(RouteReference()) } },
				onRouteClick = onRouteClick,
				onSelectionChange = remember { { selection = it } },
				route = route,
				onDelete = remember(progressModel, routeModel) { { progressModel.execute { routeModel.delete(it) } } }
		)
	}
}

@Composable
private fun ScreenContext.RouteList(
		list: List<Route>,
		onAddClick: () -> Unit,
		onRouteClick: ((Route) -> Unit)?,
		onSelectionChange: (List<Route>) -> Unit,
		route: Route? = null,
		onDelete: ((List<Route>) -> Unit)?,
		listItem: @Composable ListContext.(index: Int, item: Route) -> Unit = { _, item ->
			RouteListItem(
					route = item,
					onEdit = remember(this@RouteList, item) { { navController.navigate(WayPointListReference(route = item)) } }
			)
		}
) {
	EntityListWrapper(
			key = "ROUTE_LIST",
			keyGetter = remember { { it.originId.toUUID().toString() } },
			items = list,
			fabs = listOf(FabProperties.Add),
			isSelectable = { true },
			fabConfigurator = remember(onAddClick) { { onAddClick() } },
			onItemClick = remember(this, onRouteClick) {
				{ entity: Route ->
					onRouteClick?.invoke(entity) ?: run { navController.navigate(RouteReference(route = entity)) }
				}
			},
			onDelete = onDelete,
			onSelectionChanged = onSelectionChange,
			pinnedItem = route,
			itemGetter = listItem
	)
}

@Preview
@Composable
private fun RouteListFragmentPreview() {
	// The preview routes get random ids after construction.
	val routes = listOf(
			Route(name = "My route"),
			Route(name = "Another route", description = "A route example"),
			Route(name = "Running route", description = "Running route example with waypoints"),
			Route(name = "Other route", description = "A route example with waypoints")
	).apply { forEach { it.id = UUID.randomUUID().toRealmUUID() } }
	MaterialTheme {
		previewScreenContext()
				.RouteList(
						list = routes,
						onAddClick = remember { { } },
						onRouteClick = null,
						onSelectionChange = remember { { } },
						route = null,
						onDelete = remember { { } }
				) { _, item ->
					RouteListItem(
							route = item,
							active = ( item == routes[2]),
							hasWayPoints = listOf(routes[0], routes[2], routes[3]).contains(item),
							onEdit = remember { { } }
					)
				}
	}
}
