/*
 * Shows one trip preparation as a row of the shared trip list item, with its formatted number, its
 * name with destination, and the names of its yacht and crew. The trip preparation holds only the
 * origin IDs of the yacht and crew, so their names come from a view model's state flows, which
 * start null and fill in after the launched effect hands it the item.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trip_preparation.realm.formatNameWithDestination
import com.fenletix.logbook.feature.trip_preparation.realm.formatNumber
import com.fenletix.logbook.feature.trips.ui.TripListGroupItem

@Composable
fun TripPreparationListGroupItem(
    item: TripPreparation,
    viewModel: TripPreparationListGroupItemViewModel = hiltViewModel(key = item.originId.toString()),
) {
    val skipper by viewModel.skipper.collectAsState()
    val radioOperator by viewModel.radioOperator.collectAsState()
    val firstMate by viewModel.firstMate.collectAsState()
    val yacht by viewModel.yacht.collectAsState()
    // The effect runs again whenever a different item arrives, so the relations reload, while the
    // row keeps showing the earlier values until then.
    LaunchedEffect(item) {
        viewModel.setTripPreparation(item)
    }
    TripListGroupItem(
        number = item.formatNumber(),
        name = item.formatNameWithDestination(),
        modifier = Modifier.testTag("TRIP_PREPARATION_${item.id}"),
        yacht = yacht?.name,
        skipper = skipper?.displayName,
        radioOperator = radioOperator?.displayName,
        firstMate = firstMate?.displayName
    )
}
