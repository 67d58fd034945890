/*
 * Draws the meteo list screen and connects it to its view model. It forwards the shared search
 * query, refreshes the list when the screen is first shown, and renders the grouped items with
 * deletion running under the progress model. Two toolbar actions are added: one asks to download
 * every available meteo again, showing their total size, and one opens a file picker whose chosen
 * file is imported under the progress indicator.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.model.formatTitle

/**
 * Weather forecasts (GRIB files) grouped by source, models and intervals. The public list is
 * refreshed from the server once per process; GRIB files can be imported and all downloaded ones
 * downloaded again.
 */
@Composable
fun ScreenContext.MeteoList(
	progressModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	searchModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	model: MeteoListViewModel = hiltViewModel()
) {
	val context = LocalContext.current
	val query by searchModel.query.collectAsState()
	// Keyed on the query, so each new search text cancels the previous effect and passes the new
	// text to the view model.
	LaunchedEffect(query) {
		model.setSearchQuery(query)
	}
	// The Unit key runs this once when the screen enters composition, not on every recomposition.
	LaunchedEffect(Unit) {
		refreshMeteoList(model)
	}
	val items by model.groupedItems.collectAsState()
	val availableMeteosSize by model.availableMeteosSize.collectAsState()
	// A cancelled picker returns null, so nothing is imported; otherwise the import runs through
	// the progress model with this screen context.
	val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
		uri?.let { progressModel.execute { createMeteoFromUri(model, it, this@MeteoList, context) } }
	}
	// The dialog takes the Long size as its argument for the question text; confirming calls
	// reDownloadAll.
	val reDownloadDialog = rememberConfirmationDialog<Long>(
		question = { meteoListAskToRefresh(it) },
		title = stringResource(R.string.meteo_download)
	) { model.reDownloadAll() }

	Title(title = stringResource(id = R.string.meteos))
	SearchMenuItem()
	// Enabled only once a size is known; a tap hands that size to the dialog as its value.
	MenuItem(MenuItem(20, Icons.Default.Refresh, R.string.refresh, false, { availableMeteosSize != null }) {
		reDownloadDialog.value = availableMeteosSize
	})
	MenuItem(MenuItem(21, Icons.Default.FileOpen, R.string.import_string, false) {
		// Any MIME type is accepted, so the kind of file is left to the import to judge.
		importLauncher.launch("*/*")
	})
	// Nothing is drawn until the first grouped result arrives
	items?.let { list ->
		EntityListWrapper(
			key = "METEO_LIST",
			groupKeyGetter = { "${it.source}-${it.models}-${it.stepInterval}-${it.forecastInterval}" },
			itemKeyGetter = { it.id.toString() },
			items = list,
			groupTitle = { ctx, group -> (group?.formatTitle(ctx) ?: "") to null },
			showGroups = true,
			expandableState = ExpandableState.FIRST_EXPANDED,
			isSelectable = { !it.isSystem },
			onDelete = { progressModel.execute { deleteMeteos(model, it) } }
		) { _, item ->
			MeteoListItem(item)
		}
	}
}
