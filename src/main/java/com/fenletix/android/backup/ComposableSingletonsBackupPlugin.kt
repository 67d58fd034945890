/*
 * Supplies the backup feature's two composable lambdas: one draws the backup/restore list as
 * screen content, and one draws a settings entry that navigates to that list.
 */
package com.fenletix.android.backup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SettingsBackupRestore
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.backup.ui.BackupRestoreList
import com.fenletix.android.backup.ui.BackupRestoreListReference
import com.fenletix.android.backup.ui.rememberBackupPossibleState
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceItemView

/**
 * Both lambdas are stored as properties of a singleton object, so each is created once and the
 * same instance is reused wherever it is referenced.
 */
object `ComposableSingletons$BackupPluginKt` {
    /**
     * Screen content for the backup/restore list.
     */
    internal val lambda_1: @Composable (ScreenContext, NavBackStackEntry) -> Unit =
        { overviewContext: ScreenContext, _: NavBackStackEntry ->
            overviewContext.BackupRestoreList()
        }
    /**
     * The first parameter provides the nav controller. Clicking the row navigates to
     * BackupRestoreListReference. The title, summary and icon come from this module's string
     * resources and the Material icon set.
     */
    internal val lambda_2: @Composable (ScreenContext, MutableStatesStore) -> Unit =
        { addItemTo: ScreenContext, mutableStatesStore: MutableStatesStore ->
            val context = LocalContext.current
            // The settings entry is only shown when a backup can be made
            if (mutableStatesStore.rememberBackupPossibleState(context = context).value) PreferenceItemView(vector = Icons.Default.SettingsBackupRestore,
                    title = stringResource(id = R.string.preferences_backup_restore_title),
                    description = stringResource(id = R.string.preferences_backup_restore_summary),
                    onClick = { addItemTo.navController.navigate(route = BackupRestoreListReference) })
        }
}
