/*
 * Renders one Meteo row in a list. The ScreenContext extension collects state from three view
 * models, sets up the conditions, Wi-Fi, download and delete dialogs, and passes plain values and
 * callbacks to the stateless overload, which decides which buttons appear. A download goes through
 * these steps: onDownload opens the download confirmation when the size is known, asks the item
 * view model for the size, or shows the Wi-Fi dialog first. When sizeToDownload later turns
 * non-null, the effect below opens the confirmation or reports an error. forMeteo(item) runs once
 * on entry so the item view model is bound before its flows are used.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenletix.android.network_ui.WifiDialogViewModel
import com.fenletix.android.network_ui.rememberWifiDialog
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.formatInfoLine1
import com.fenletix.logbook.feature.meteo.realm.formatInfoLine2
import com.fenletix.logbook.feature.meteo.realm.formatTitle
import com.fenletix.logbook.feature.meteo.realm.isDynamic
import com.fenletix.logbook.feature.meteo.realm.isSelectable

import java.util.Date

/**
 * The conditions and Wi-Fi models are scoped to the activity, so every row shares them. The item
 * model is keyed by item.id, so each row gets its own instance.
 */
@Composable
fun ScreenContext.MeteoListItem(
        item: Meteo,
        model: MeteoConditionViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
        wifiModel: WifiDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
        viewModel: MeteoListItemViewModel = hiltViewModel<MeteoListItemViewModel>(key = item.id?.toString())
) {
    val currentContext = LocalContext.current
    val conditionsAccepted by model.conditionsAccepted.collectAsState()
    val hasFeature by viewModel.hasFeature.collectAsState()
    val fileExists by viewModel.fileExists.collectAsState()
    val isDownloadable by viewModel.isDownloadable.collectAsState()
    val progress by viewModel.progress.collectAsState()
    val lastUpdate by viewModel.lastUpdate.collectAsState()
    val sizeToDownload by viewModel.sizeToDownload.collectAsState()
    val isUnmeteredNetwork by wifiModel.isUnmeteredNetwork.collectAsState()
    // Keyed on Unit, so forMeteo runs only when this composable enters composition, not again if a
    // different item is passed to the same slot.
    LaunchedEffect(Unit) { viewModel.forMeteo(item) }
    // Selection is toggled only when the user accepts the conditions; declining leaves the item
    // unchanged.
    val conditionsDialog = rememberMeteoConditionsDialog { accepted -> if (accepted) viewModel.toggleSelection(item) }
    // The dialog's value is the size in bytes, shown through formatKI. onConfirm ignores that size
    // and downloads the item.
    val downloadDialog = rememberConfirmationDialog<Long>({ size -> stringResource(R.string.download_data_question, size.formatKI()) }, stringResource(R.string.download_data_title), onConfirm = { size -> viewModel.download(item) })
    // After Wi-Fi confirmation, a size that is already known is reused. Otherwise the size is
    // requested, and the block below opens the dialog once the size arrives.
    val wifiDialog = rememberWifiDialog { if (sizeToDownload != null) downloadDialog.value = sizeToDownload else viewModel.askForSizeToDownload(item) }
    val deleteDialog = rememberConfirmationDialog(stringResource(R.string.delete_question_item_data), stringResource(R.string.delete_question_short), onConfirm = { viewModel.delete(item) })
    // Because the effect sits inside this branch, it starts each time sizeToDownload goes from
    // null to non-null and is cancelled when it returns to null. A change from one non-null value
    // to another does not run it again. For example, 2048 opens the confirmation, while -1 shows
    // an indefinite error snackbar and then calls dismissDownload.
    if (sizeToDownload != null) {
        LaunchedEffect(Unit) {
            if (sizeToDownload!! >= 0) downloadDialog.value = sizeToDownload
            else {
                showSnackbar(currentContext.getString(R.string.error_unexpected), withDismissAction = true, duration = SnackbarDuration.Indefinite)
                viewModel.dismissDownload()
            }
        }
    }
    // onSelected ignores its Boolean argument and toggles the item. For onDownload: on an
    // unmetered network with a known size the confirmation opens, without a size the size is
    // requested, and on a metered network the Wi-Fi dialog is shown whatever the size.
    MeteoListItem(
            item = item,
            date = lastUpdate,
            hasFeature = hasFeature,
            hasLocalFiles = fileExists,
            isDownloadable = isDownloadable,
            downloadProgress = progress,
            onSelected = { _ -> if (!conditionsAccepted) conditionsDialog.value = true else viewModel.toggleSelection(item) },
            // On an unmetered network download directly, otherwise confirm via the Wi-Fi dialog first
            onDownload = { if (isUnmeteredNetwork && sizeToDownload != null) downloadDialog.value = sizeToDownload else if (isUnmeteredNetwork) viewModel.askForSizeToDownload(item) else wifiDialog.value = true },
            onDelete = { deleteDialog.value = true })
}

/**
 * Stateless row. A non-null downloadProgress hides both action buttons and shows the progress.
 * Refresh replaces FileDownload once local files exist, and either needs a non-local item, the
 * feature, and downloadability. Delete needs a non-dynamic item, downloadability, and local files,
 * and does not check isLocal or hasFeature.
 */
@Composable
fun MeteoListItem(
        item: Meteo,
        date: Date?,
        hasFeature: Boolean,
        hasLocalFiles: Boolean,
        isDownloadable: Boolean,
        downloadProgress: Float?,
        onSelected: (Boolean) -> Unit,
        onDownload: () -> Unit,
        onDelete: () -> Unit,
) {
    val context = LocalContext.current
    // A null id produces the tag "METEO_null".
    ListItem(
            modifier = Modifier.testTag("METEO_${item.id}"),
            title = item.formatTitle(context),
            line1 = item.formatInfoLine1(context, date),
            line2 = item.formatInfoLine2(context),
            isChecked = item.isDisplayed,
            onChecked = if (item.isSelectable(context)) onSelected else null,
            button2 = if (!item.isLocal && hasFeature && isDownloadable && downloadProgress == null) if (hasLocalFiles) Icons.Filled.Refresh to onDownload else Icons.Filled.FileDownload to onDownload else null,
            button3 = if (!item.isDynamic && isDownloadable && downloadProgress == null && hasLocalFiles) Icons.Filled.Delete to onDelete else null,
            progress = downloadProgress)
}

/**
 * Previews three rows with isDownloadable false, so neither action button appears. The third row
 * also lacks the feature.
 */
@Preview
@Composable
fun MeteoListItemPreview() {
    MaterialTheme {
        Column(
                modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxSize(),
                verticalArrangement = Arrangement.Center) {

            MeteoListItem(
                    item = Meteo(name = "Germany TU"),
                    date = Date(),
                    hasFeature = true,
                    hasLocalFiles = false,
                    isDownloadable = false,
                    downloadProgress = null,
                    onSelected = {},
                    onDelete = {},
                    onDownload = {})

            MeteoListItem(
                    item = Meteo(name = "Station 493 (NW)"),
                    date = Date(),
                    hasFeature = true,
                    hasLocalFiles = false,
                    isDownloadable = false,
                    downloadProgress = null,
                    onSelected = {},
                    onDelete = {},
                    onDownload = {})

            MeteoListItem(
                    item = Meteo(name = "📴 Offline"),
                    date = Date(),
                    hasFeature = false,
                    hasLocalFiles = false,
                    isDownloadable = false,
                    downloadProgress = null,
                    onSelected = { },
                    onDelete = {},
                    onDownload = {})
        }
    }
}
