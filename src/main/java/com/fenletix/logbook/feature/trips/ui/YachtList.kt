/*
 * Shows yachts as a grouped, searchable list that can be selected, deleted and added to. The
 * search query flows into the list view model, and the view model's grouped items come back as
 * state. The private overload passes those groups, with the callbacks, to EntityListWrapper. The
 * progress and search view models are shared at activity scope, while the list view model is tied
 * to the nearest view model store owner.
 */
package com.fenletix.logbook.feature.trips.ui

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
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenletix.android.feature.contacts.R
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.GroupedHolder
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.trips.realm.Yacht

/**
 * Add navigates to YachtReference with no argument; selecting navigates with the chosen yacht.
 */
@Composable
fun ScreenContext.YachtList() = YachtList(
		onAdd = { navController.navigate(YachtReference()) },
		onSelect = { navController.navigate(YachtReference(it)) })

/**
 * The defaults require the current context to be a ComponentActivity, or the cast throws; a
 * missing LocalViewModelStoreOwner fails checkNotNull with an IllegalStateException.
 */
@Composable
fun ScreenContext.YachtList(title: String? = null,
			  onAdd: (() -> Unit)? = null,
			  onSelect: ((Yacht) -> Unit),
			  selected: Yacht? = null,
			  progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
			  searchViewModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
			  viewModel: YachtListViewModel = hiltViewModel(checkNotNull(LocalViewModelStoreOwner.current) {
				  "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
			  })) {
	val query by searchViewModel.query.collectAsState()
	// Keyed on query, so the effect restarts with each new query value and forwards it to the view
	// model.
	LaunchedEffect(query) {
		viewModel.setSearchQuery(query)
	}
	val groupedItems by viewModel.groupedItems.collectAsState()
	// Holds the latest selection reported through onChange, starts empty and survives
	// recomposition.
	var entities by remember { mutableStateOf<List<Yacht>>(listOf()) }
	Title(title ?: stringResource(R.string.yacht_list))
	// The lambda reads entities whenever it is invoked, so it sees selection changes made after
	// composition.
	SearchMenuItem { entities.isEmpty() }
	// Nothing is composed while groupedItems is null.
	groupedItems?.let { grouped ->
		YachtList(context = this,
				list = grouped,
				onAdd = onAdd,
				onChange = { entities = it },
				onSelect = onSelect,
				selected = selected,
				onDelete = { progressViewModel.execute { viewModel.delete(it) } })
	}
}

@Composable
private fun YachtList(context: ScreenContext,
					  list: List<GroupedHolder<String, Yacht>>,
					  onAdd: (() -> Unit)? = null,
					  onChange: ((List<Yacht>) -> Unit)? = null,
					  onSelect: ((Yacht) -> Unit)?,
					  selected: Yacht? = null,
					  onDelete: ((List<Yacht>) -> Unit)?) {
	// Items are keyed by originId converted to a UUID string, and group titles use the group key
	// or an empty string with no second value.
	context.EntityListWrapper(
			key = "YACHT_LIST",
			groupKeyGetter = { it },
			itemValue = { it },
			itemKeyGetter = { it.originId.toUUID().toString() },
			items = list,
			groupTitle = { _, group -> group.orEmpty() to null },
			expandableState = ExpandableState.FIRST_EXPANDED,
			fabs = if (onAdd != null) listOf(FabProperties.Add) else emptyList(),
			fabConfigurator = onAdd?.let { { _: FabProperties -> it.invoke() } },
			onItemClick = { onSelect?.invoke(it) },
			pinnedHolder = selected?.let { GroupedHolder("", selected, -1) },
			onSelectionChanged = onChange,
			onDelete = onDelete,
			itemGetter = { _, yacht -> YachtListItem(yacht) })
}

@Composable
@Preview(showBackground = true)
fun YachtListPreview() {
	val entities = listOf(Yacht(port = "Cartage", name = "Pearl"),
			Yacht(port = "Cartage", name = "Olali"),
			Yacht(port = "Cartage", name = "Empress"),
			Yacht(port = "San Juan", name = "Princess"),
			Yacht(port = "San Juan", name = "Black Pearl", owner = "Richy"),
			Yacht(port = "San Juan", name = "Titanic", owner = "Richy"))
	// Gives the sorted distinct ports, here Cartage then San Juan.
	val groups = entities.map { it.port }.distinct().sorted()
	MaterialTheme {
		// Each port becomes a header holder indexed by port order, followed by its yachts indexed
		// from 0 within that port: Cartage 0, Pearl 0, Olali 1, Empress 2; San Juan 1, Princess 0.
		YachtList(context = previewScreenContext(),
				list = groups.flatMapIndexed { index, group ->
					listOf(GroupedHolder<String, Yacht>(group, index = index)) + entities
							.filter { it.port == group }
							.mapIndexed { position, entity -> GroupedHolder(group, entity, index = position) }
				},
				onSelect = { },
				onDelete = {})

	}
}
