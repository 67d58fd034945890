/*
 * Shows the stored points of interest as a grouped, searchable list that either edits points or
 * picks one. The shared search query is pushed into the list model, and the model's grouped result
 * drives the list. The mode depends only on whether onSelect is given. In edit mode the add button
 * and delete are offered and a click opens the point's form. In pick mode both are hidden, and a
 * click or back ends the pick.
 */
package com.fenletix.logbook.feature.pois.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.pois.R
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.icon

/**
 * Points of interest grouped by their group. Without [onSelect] a click opens the point's form;
 * with it the list picks a point: a click hands the point over, going back hands over null.
 */
@Composable
fun ScreenContext.PointOfInterestList(
	title: String? = null,
	onSelect: ((PointOfInterest?) -> Unit)? = null,
	progressModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	searchModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	model: PointOfInterestListViewModel = hiltViewModel()
) {
	// The search and progress models are scoped to the activity, so a query typed in the shared
	// search menu reaches this screen as well.
	val query by searchModel.query.collectAsState()
	// Keyed on the query, so the effect restarts and hands each new query to the list model; the
	// first composition also hands over the initial query.
	LaunchedEffect(query) {
		model.setSearchQuery(query)
	}
	// Null until the model produces its first grouped list; a non-null empty list still draws the
	// list wrapper, only with no rows.
	val items by model.groupedItems.collectAsState()
	// A caller-given title wins; otherwise the localized points of interest title is shown.
	Title(title = title ?: stringResource(id = R.string.points_of_interests))
	SearchMenuItem()
	// Only in pick mode is back taken over, and it reports null so the caller learns that nothing
	// was chosen.
	if (onSelect != null) BackHandler { onSelect(null) }
	// Nothing is drawn until the first grouped result arrives
	items?.let { list ->
		EntityListWrapper(
			key = "POI_LIST",
			groupKeyGetter = { it },
			itemKeyGetter = { it.originId.toUUID().toString() },
			items = list,
			groupTitle = { context, group -> (group?.takeIf { it.isNotBlank() } ?: context.getString(R.string.group_no_group)) to null },
			showGroups = true,
			expandableState = ExpandableState.FIRST_EXPANDED,
			fabs = if (onSelect == null) listOf(FabProperties.Add) else emptyList(),
			fabConfigurator = { navController.navigate(PoiReference()) },
			onItemClick = { poi -> onSelect?.invoke(poi) ?: navController.navigate(PoiReference(poi)) },
			onDelete = if (onSelect == null) ({ progressModel.execute { model.delete(it) } }) else null
		) { _, poi ->
			ListItem(
				title = poi.name,
				icon = { Image(painter = painterResource(poi.icon.iconId), contentDescription = "", modifier = Modifier.size(40.dp)) },
				line1 = poi.description.takeIf { it.isNotBlank() }
			)
		}
	}
}
