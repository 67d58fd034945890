/*
 * Builds a Compose dialog where the user picks a backup destination and a set of backup options,
 * then passes both to a callback. rememberBackupDialog ties the dialog to a boolean state from
 * rememberCondition. The stateful BackupDialog loads destinations and options from BackupRegistry
 * in launched effects and passes them to the stateless overload. That overload keeps the
 * selection, hides options that don't suit a remote destination unless expert mode is on, and
 * works out each option's size on the IO dispatcher. Confirming sends the checked, visible options
 * to onBackup.
 */
package com.fenletix.android.backup.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.backup.BackupRegistry
import com.fenletix.android.backup.R
import com.fenletix.android.backup.countFiles
import com.fenletix.android.backup.toItems
import com.fenletix.android.backup.model.BackupDestination
import com.fenletix.android.backup.model.BackupOption
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.support.formatBytes
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.rememberCondition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dismissing and confirming both write false into the rootState from rememberCondition; on
 * confirm, the caller's onBackup runs before the state is cleared.
 */
@Composable
fun rememberBackupDialog(onBackup: (BackupDestination, List<BackupOption>) -> Unit): MutableState<Boolean> =
        rememberCondition { rootState ->
            BackupDialog(
                onDismiss = { rootState.value = false },
                onBackup = { destination, options ->
                    onBackup(destination, options)
                    rootState.value = false
                })
        }


/**
 * Both lists start empty and are filled by the launched effects after the first composition.
 */
@Composable
private fun BackupDialog(onDismiss: () -> Unit, onBackup: (BackupDestination, List<BackupOption>) -> Unit) {
    val context = LocalContext.current
    val destinations = remember { mutableStateListOf<Pair<String, BackupDestination>>() }
    val items = remember { mutableStateListOf<Triple<String, String, BackupOption>>() }

    LaunchedEffect(Unit) {
        // Each destination is labelled with its localized title. It is dropped only when isEnabled
        // is non-null and returns false, so a null check counts as enabled. The result is sorted
        // by label.
        destinations.addAll(BackupRegistry.backupDestinations.asSequence().map { context.getString(it.titleId) to it }
            .filter { it.second.isEnabled?.invoke() != false } .sortedBy { it.first })
    }

    LaunchedEffect(Unit) {
        // An option marked experimental is kept only while the expert mode preference is set.
        items.addAll(BackupRegistry.backupOptions.asSequence().map { Triple(it.key, context.getString(it.value.titleId), it.value) }
                .filter { !it.third.isExperimental || CommonPreferences.ExpertMode.get(context) }
                // "all_data" and "app_data" always come first, the rest is ordered by label
                .sortedBy {
                    // A leading space sorts below letters and digits, so " 00" < " 01" < "Images":
                    // all_data lands first, then app_data, then the rest by label.
                    when (it.first) {
                        "all_data" -> " 00"
                        "app_data" -> " 01"
                        else -> it.second
                    }
                })

    }

    // Hands the live state lists to the stateless overload, so rows appear as the effects fill
    // them.
    BackupDialog(destinations, items, onDismiss, onBackup)
}

/**
 * Holds all selection state; the preview calls this overload directly with fixed lists.
 */
@Composable
private fun BackupDialog(destinations: List<Pair<String, BackupDestination>>, items: List<Triple<String, String, BackupOption>>, onDismiss: () -> Unit, onBackup: (BackupDestination, List<BackupOption>) -> Unit) {
    val context = LocalContext.current
    // Index into destinations, starting at the first sorted entry.
    var destinationState by remember { mutableIntStateOf(0) }
    // Maps option keys to checked flags. app_data starts checked, so the confirm button is enabled
    // from the start.
    var itemsState by remember { mutableStateOf(mapOf("app_data" to true)) }
    // The destination at the selected index, recomputed when the list or the index changes.
    val destinationLabel by remember(destinations, destinationState) { derivedStateOf { destinations[destinationState].second } }
    // Read from preferences once, when first composed, and not reread while the dialog stays open.
    var expertModeState by remember { mutableStateOf(CommonPreferences.ExpertMode.get(context)) }
    // True while an option with a null path is checked; it disables every option that has a path.
    var allDataState by remember { mutableStateOf(false) }

    // Confirm sends only options that are checked in itemsState and pass the same rule as
    // visibleState. For example, if an option with forRemote false is checked, then a remote
    // destination is picked with expert mode off, that option is left out.
    BackgroundAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = { onBackup(destinationLabel, items.filter { itemsState[it.first] == true && (!destinationLabel.isRemote || it.third.forRemote || expertModeState) } .map { it.third } ) },
                    enabled = itemsState.values.any { it }
                ) { Text(text = stringResource(R.string.action_backup)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.action_cancel)) } },
            icon = { Icon(imageVector = Icons.Default.Refresh, contentDescription = null) },
            title = { Text(text = stringResource(R.string.title_backup)) },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The dropdown appears only when there is a choice; with one destination, the
                    // index stays 0.
                    if (destinations.size > 1) {
                        Text(text = stringResource(R.string.destination))
                        // Only the new index is kept; the selected pair passed as the second
                        // argument is ignored.
                        DropDownField(options = destinations, itemToString = { it.first }, index = destinationState, onValueChange = { index, _ -> destinationState = index })
                    }
                    items.forEach { (key, label, option) ->
                        val visibleState by remember(destinationLabel) { derivedStateOf { !destinationLabel.isRemote || option.forRemote || expertModeState } }
                        if (visibleState) {
                            // Keyed on itemsState, so any checkbox change rebuilds the map and
                            // resets every row's flag from it. This is how clearing the map below
                            // unchecks the other rows.
                            var selectedState by remember(itemsState) { mutableStateOf(itemsState[key] == true) }
                            // Shows the calculating text until the effect below writes the size.
                            val sizeState = remember { mutableStateOf(context.getString(R.string.calculating)) }

                            ListItem(
                                    title = label,
                                    line1 = sizeState.value,
                                    modifier = Modifier.padding(top = 8.dp),
                                    isEnabled = option.path == null || !allDataState,
                                    isChecked = selectedState,
                                    onChecked = {
                                        selectedState = it
                                        itemsState = itemsState.toMutableMap().also { items -> items[key] = it }
                                        if (option.path == null) {
                                            // Checking or unchecking a path-less option turns the
                                            // disabling of path-bearing rows on or off.
                                            allDataState = it
                                            // Checking replaces the whole map: with app_data and
                                            // another option checked, checking all_data leaves
                                            // only {all_data: true}. Unchecking leaves the map as
                                            // it is, with this key false.
                                            if (it)
                                                itemsState = mapOf(option.key to true)
                                        }
                                    })
                            // Runs once per row while it is visible; the file counting happens off
                            // the main thread.
                            LaunchedEffect(Unit) { withContext(Dispatchers.IO) { calculateSize(option, context, sizeState) } }
                        }
                    }
                }
            })
}

/** Counts the files of the [option] and shows their total size in [sizeState]. */
private fun calculateSize(option: BackupOption, context: Context, sizeState: MutableState<String>) {
    // Writes the formatted byte total, the second value of countFiles, straight into the row's
    // state.
    sizeState.value = option.toItems(context).countFiles().second.formatBytes()
}

/**
 * Uses fixed destinations and options, so the lists need no registry lookup.
 */
@Preview
@Composable
fun BackupDialogPreview() {
    val context = LocalContext.current
    MaterialTheme {
        val destinations = listOf(
                BackupDestination(R.string.local_storage, { true }, false),
                BackupDestination(R.string.google_drive, { true }, true))
        // Most preview rows share the key all_data; because rows read their flag from itemsState
        // by key, checking one shows them all as checked.
        BackupDialog(
                destinations = destinations.map { context.getString(it.titleId) to it },
                items = listOf(
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("app_data", R.string.backup_app_data, "private", { with(it) { matches(".*\\.realm.*".toRegex()) || matches("com\\.fenletix\\..*\\.xml".toRegex()) || this in listOf("material_showcaseview_prefs.xml") } }, true, false),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true),
                        BackupOption("all_data", R.string.export_radio_all_data, null, null, false, true)).map { Triple(it.key, context.getString(it.titleId), it) },
                onDismiss = {},
                onBackup = { _, _ -> })
    }
}
