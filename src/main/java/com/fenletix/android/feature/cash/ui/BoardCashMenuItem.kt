/*
 * Defines a named navigation action that opens the board cash screen and a menu item that triggers
 * it. The two navigateToBoardCash overloads store the type and UUID under the same bundle keys
 * that the action handler reads back. The handler builds a BoardCashReference route from them. The
 * composable adds the menu item only when a uuid is given. Its condition lambda hides the item
 * unless the activity-scoped feature model lists BOARD_CASH.
 */
package com.fenletix.android.feature.cash.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fenletix.android.feature.cash.R
import com.fenletix.android.support.getArgument
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel
import java.util.UUID

/**
 * These keys are shared by the perform calls and the handler, so renaming one side alone makes the
 * handler skip navigation.
 */
private const val BOARD_CASH_ACTION_TYPE = "type"

private const val BOARD_CASH_ACTION_ID = "id"

private val BOARD_CASH_ACTION = NavigationAction("Cash.show") { navController, bundle ->
	val boardType = bundle.getArgument<String>(BOARD_CASH_ACTION_TYPE)
	// If either argument is missing, the action silently does nothing instead of navigating with
	// partial data.
	if (boardType != null) {
		val boardId = bundle.getArgument<UUID>(BOARD_CASH_ACTION_ID)
		if (boardId != null) {
			navController.navigate(BoardCashReference(boardType, boardId))
		}
	}
}

fun NavController.navigateToBoardCash(group: Pair<String, UUID>) = BOARD_CASH_ACTION.perform(
		this,
		BOARD_CASH_ACTION_TYPE to group.first,
		BOARD_CASH_ACTION_ID to group.second)

fun NavController.navigateToBoardCash(type: String, id: UUID) = BOARD_CASH_ACTION.perform(
		this,
		BOARD_CASH_ACTION_TYPE to type,
		BOARD_CASH_ACTION_ID to id)

@Composable
fun ScreenContext.BoardCashMenuItem(name: String, uuid: UUID?,
		model: FeatureViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
	val availableFeatures = model.availableFeatures.collectAsState()
	// Keyed on the collected set, so a new derived state is built whenever the feature list
	// changes.
	val featureAvailable: State<Boolean> = remember(availableFeatures.value) {
		derivedStateOf { availableFeatures.value.contains(Feature.BOARD_CASH) }
	}
	// With a null uuid no menu item is emitted at all, even when the feature is available.
	if (uuid != null) {
		MenuItem(MenuItem(
				priority = 2000,
				icon = Icons.Default.AccountBalanceWallet,
				titleId = R.string.board_cash,
				showAsAction = true,
				condition = remember(featureAvailable) { { featureAvailable.value } },
				action = remember(this, name, uuid) { {
					navController.navigateToBoardCash(name, uuid)
				} }))
	}
}
