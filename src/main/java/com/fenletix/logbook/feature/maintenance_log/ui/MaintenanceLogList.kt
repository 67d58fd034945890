/*
 * Shows a yacht's maintenance logs as a list with add, open and delete actions. The public
 * composable collects the yacht and item flows from its view model, asks it to load items for the
 * referenced yacht, and renders only once both values exist. Rendering goes to the private
 * overload, which hands the items to EntityListWrapper. A preview feeds that overload sample
 * entries.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.model.FabProperties
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.trips.realm.Yacht

import io.realm.kotlin.types.RealmInstant

@Composable
fun ScreenContext.MaintenanceLogList(
    reference: MaintenanceLogListReference,
    progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: MaintenanceLogListViewModel = hiltViewModel()
) {
    val itemsState = viewModel.items.collectAsState()
    val yachtState = viewModel.yacht.collectAsState()

    // Keyed on reference, so loading reruns only when the reference changes; a missing or
    // unparsable yachtId reaches itemsFor as null.
    LaunchedEffect(reference) {
        viewModel.itemsFor(reference.yachtId?.toUuidOrNull())
    }

    val yacht = yachtState.value
    val items = itemsState.value
    // Nothing is drawn until both flows hold values, but an empty item list still renders.
    if (items != null && yacht != null) {
        // Deletion runs through progressViewModel.execute rather than calling the view model
        // directly.
        MaintenanceLogList(yacht, items) { progressViewModel.execute { viewModel.delete(it) } }
    }
}

@Composable
private fun ScreenContext.MaintenanceLogList(yacht: Yacht, items: List<MaintenanceLog>, onDelete: (List<MaintenanceLog>) -> Unit) {
    EntityListWrapper(
            key = "MAINTENANCE_LOG_LIST",
            keyGetter = { it.originId.toUUID().toString() },
            items = items,
            fabs = listOf(FabProperties.Add),
            fabConfigurator = { navController.navigate(MaintenanceLogReference(yacht)) },
            onItemClick = { navController.navigate(MaintenanceLogReference(it)) },
            onDelete = onDelete) { index, item ->
        MaintenanceLogItem(index, item)
    }
}

@Preview(showBackground = true)
@Composable
private fun MaintenanceLogListPreview() {
    // Some samples omit place or date to show rows with missing fields.
    val items = listOf(
            MaintenanceLog(
                    place = "Some place A",
                    date = RealmInstant.now()),
            MaintenanceLog(
                    place = "Some place B"),
            MaintenanceLog(
                    date = RealmInstant.now()),
            MaintenanceLog(
                    place = "Some place D",
                    date = RealmInstant.now()),
    )
    MaterialTheme {
        previewScreenContext().MaintenanceLogList(Yacht(), items) {}
    }
}
