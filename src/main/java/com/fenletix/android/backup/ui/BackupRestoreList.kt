/*
 * Builds the backup and restore screen. A stateful composable connects view models, file pickers
 * and dialogs to a stateless list that shows Drive files and reports clicks back through
 * callbacks. A backup either goes to a local document the user picks or is scheduled as Drive
 * work, and its network type depends on the current network and a user setting. A restore reads
 * either a picked local file or a Drive file and runs under the progress view model. While
 * scheduled work reports progress, the add and delete buttons are disabled.
 */
package com.fenletix.android.backup.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.work.NetworkType
import androidx.work.WorkInfo
import com.google.api.services.drive.model.File
import com.fenletix.android.auth.deleteFile
import com.fenletix.android.auth.getDriveService
import com.fenletix.android.backup.R
import com.fenletix.android.backup.model.BackupDestination
import com.fenletix.android.backup.model.BackupOption
import com.fenletix.android.backup.model.backupSelection
import com.fenletix.android.backup.model.canDownload
import com.fenletix.android.backup.model.canRestore
import com.fenletix.android.backup.model.icon
import com.fenletix.android.backup.model.title
import com.fenletix.android.network_ui.WifiDialogViewModel
import com.fenletix.android.network_ui.rememberWifiDialog
import com.fenletix.android.support.format
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.dialogs.rememberProgressDialog
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.lists.ListWrapper
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.main.MenuItem
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Wi-Fi and progress view models are scoped to the hosting activity, so LocalContext must be a
 * ComponentActivity or the cast throws. The list view model uses the default owner.
 */
@Composable
fun ScreenContext.BackupRestoreList(
  wifiDialogModel: WifiDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
  progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
  viewModel: BackupRestoreListViewModel = hiltViewModel(),
) {
  val context = LocalContext.current
  // Keeps the options chosen in the backup dialog, because the document launcher and the Wi-Fi
  // dialog callbacks run later and read them from here.
  val selectedOptionKeys: MutableState<Array<String>> = remember { mutableStateOf(emptyArray()) }
  val createFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) {
    // A null uri means the picker was cancelled, so no backup is enqueued.
    if (it != null) viewModel.enqueueLocalBackup(it, selectedOptionKeys.value)
  }
  val openFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
    if (uri != null) progressViewModel.executeWithProgress { viewModel.restoreFromLocal(uri) }
  }

  val scheduledBackupWorkInfoItems: List<WorkInfo> by viewModel.backupWorkInfoItems.asFlow().collectAsState(emptyList())
  val scheduledUploadWorkInfoItems: List<WorkInfo> by viewModel.uploadWorkInfoItems.asFlow().collectAsState(emptyList())
  // A WorkInfo without "progressPercent" gives Int.MAX_VALUE and does not lock the screen. For
  // example, one backup reporting 40 locks it until that progress data is gone.
  val isLocked: Boolean by remember(scheduledBackupWorkInfoItems, scheduledUploadWorkInfoItems) {
    derivedStateOf {
      (scheduledBackupWorkInfoItems + scheduledUploadWorkInfoItems)
        .any { it.progress.getInt("progressPercent", Int.MAX_VALUE) < Int.MAX_VALUE }
    }
  }

  val files: List<File> by viewModel.files.collectAsState()
  val allowLargeDataWithoutWifi: Boolean by wifiDialogModel.allowLargeDataWithoutWifi.collectAsState()
  val isUnmeteredNetwork: Boolean by wifiDialogModel.isUnmeteredNetwork.collectAsState()
  // Once the dialog is accepted, the Drive backup is scheduled with CONNECTED, so it may run on
  // any network.
  val showWifiConnectionDialog = rememberWifiDialog {
    viewModel.scheduleBackupToGoogleDrive(
      networkType = NetworkType.CONNECTED,
      backupSelected = selectedOptionKeys.value)
  }
  val showWaitDialog = rememberProgressDialog(
    stringResource(R.string.preparation_notification_restoring),
    isDismissible = false)

  MenuItem(MenuItem(1, Icons.Default.FolderOpen, R.string.file_open, true) {
    openFileLauncher.launch(arrayOf("*/*"))
  })

  // Runs viewModel.refresh inside the progress view model's execute, then calls onFinish, which
  // the list passes in to end its own refresh indicator.
  fun refresh(onFinish: () -> Unit = {}) = progressViewModel
    .execute {
      viewModel.refresh()
      onFinish()
    }

  fun onRestore(file: File) {
    // The wait dialog cannot be cancelled, and it is hidden once restoreFromGoogleDrive
    // returns or throws inside the progress task.
    showWaitDialog.value = true
    progressViewModel
      .executeWithProgress { progress ->
        try {
          viewModel.restoreFromGoogleDrive(file, progress)
        } finally {
          showWaitDialog.value = false
        }
      }
  }

  fun onDownload(file: File) = progressViewModel.executeWithProgress {
    viewModel.download(file, it)
  }

  // selectedOptionKeys is set before any branch because the later callbacks read it. A remote
  // destination on an unmetered network is scheduled at once, using CONNECTED if large data
  // without Wi-Fi is allowed and UNMETERED otherwise. A remote destination on a metered network
  // goes through the Wi-Fi dialog first. A local destination opens the create-document picker.
  fun onBackup(destination: BackupDestination, selected: List<BackupOption>) {
    selectedOptionKeys.value = selected.map { it.key }.toTypedArray()
    if (isUnmeteredNetwork && destination.isRemote) {
      viewModel
        .scheduleBackupToGoogleDrive(
          networkType = if (allowLargeDataWithoutWifi) NetworkType.CONNECTED else NetworkType.UNMETERED,
          backupSelected = selectedOptionKeys.value)
    } else if (destination.isRemote) {
      showWifiConnectionDialog.value = true
    } else {
      // The suggested name includes the current time down to milliseconds.
      createFileLauncher.launch("LogbookBackup-${Date().format("yyyy-MM-dd-HH-mm-ss-SSS")}.backup")
    }
  }

  fun onDeleted(filesToDelete: List<File>) = progressViewModel
    .execute {
      // Files are deleted one after another on the IO dispatcher. If getDriveService returns null,
      // that file is skipped without any error.
      withContext(Dispatchers.IO) {
        filesToDelete.forEach { file ->
          context.getDriveService()
            ?.let { it.deleteFile(file.id) }
        }
      }

      // Reloads the list after deletion so the removed files disappear from it.
      refresh()
    }

  // Local functions are passed by reference, and refresh's onFinish parameter matches the
  // onRefresh type.
  BackupRestoreList(
    files = files,
    isLocked = isLocked,
    onRefresh = ::refresh,
    onRestore = ::onRestore,
    onDownload = ::onDownload,
    onBackup = ::onBackup,
    onDelete = ::onDeleted,
  )

  // Initial refresh
  LaunchedEffect(Unit) { refresh() }
}

/**
 * Holds no data state of its own; it renders the given files and turns clicks into confirmations
 * or callbacks.
 */
@Composable
private fun ScreenContext.BackupRestoreList(
  files: List<File>,
  isLocked: Boolean,
  onRefresh: (onFinish: () -> Unit) -> Unit,
  onRestore: (File) -> Unit,
  onDownload: (File) -> Unit,
  onBackup: (BackupDestination, List<BackupOption>) -> Unit,
  onDelete: (List<File>) -> Unit,
) {
  val context = LocalContext.current
  // Setting the dialog's value to a file shows that file's title as the question, and confirming
  // passes the same file to onRestore.
  val askToRestore = rememberConfirmationDialog(
    question = { it.title },
    title = stringResource(R.string.restore),
    onConfirm = onRestore)
  val askToDownload = rememberConfirmationDialog(
    question = { it.title },
    title = stringResource(R.string.download),
    onConfirm = onDownload)
  val showBackupDialog = rememberBackupDialog(onBackup)
  // Items are keyed by Drive file id. Both add and delete are disabled while isLocked is true.
  ListWrapper(
    items = files,
    fabAddEnabled = !isLocked,
    fabDeleteEnabled = !isLocked,
    onAdd = { showBackupDialog.value = true },
    onRefresh = onRefresh,
    onDelete = onDelete,
    keyGetter = { it.id }) { _, _, file ->
    ListItem(
      title = file.title,
      icon = { Icon(file.icon, file.title) },
      line1 = file.backupSelection(context),
      indicator = stringResource(R.string.size_value, file.size.formatKI()),
      onClick = {
        when {
          // If a file allows both actions, restore takes priority. A file that allows neither does
          // nothing when clicked.
          file.canRestore -> askToRestore.value = file
          file.canDownload -> askToDownload.value = file
        }
      })
  }
}

/**
 * Uses the stateless overload with no files and no-op callbacks, so the preview needs no view
 * models.
 */
@Preview(showBackground = true)
@Composable
fun BackupRestoreListViewPreview() {
  MaterialTheme {
    previewScreenContext().BackupRestoreList(
      files = emptyList(),
      isLocked = false,
      onRefresh = {},
      onRestore = {},
      onDownload = {},
      onBackup = { _, _ -> },
      onDelete = {})
  }
}
