/*
 * A Compose settings entry that lets the user pick among the app's external storage directories,
 * shown only when externalStorageCount reports more than one. Two background effects fill its
 * state. The first builds a label for each directory and totals the app's stored bytes. That total
 * keys the second, which marks the directories without enough free room.
 */
package com.fenletix.android.fs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Storage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceOptionsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("ktlint")
val `lambda-1`: @Composable ScreenContext.(MutableStatesStore) -> Unit =
    { statesStore: MutableStatesStore ->
        val context = LocalContext.current
        val canShowStorageSettings = remember {
            // Computed once per composition entry through remember, so storage mounted or removed
            // afterwards is not reflected until the entry leaves and re-enters composition.
            mutableStateOf(context.externalStorageCount() > 1)
        }

        if (canShowStorageSettings.value) {
            val usedSpace = remember { mutableLongStateOf(0L) }
            // getExternalFilesDirs may hold null entries for unavailable volumes, and later code
            // filters these out, so every index below is a position in the filtered list.
            val dirs = remember { mutableStateOf(context.getExternalFilesDirs(null)) }
            val names = remember { mutableStateOf<List<String>>(emptyList()) }
            val disabledDirs = remember { mutableStateOf<Set<Int>>(emptySet()) }
            LaunchedEffect(Unit) {
                withContext(Dispatchers.IO) {
                    // The first directory is labelled Primary, and others use the last path
                    // segment after removing the app data suffix. For example,
                    // /storage/sdcard1/Android/data/com.fenletix.logbook/files becomes sdcard1,
                    // followed by its free space in parentheses.
                    names.value = dirs.value.filterNotNull()
                        .mapIndexed { i, file ->
                            (if (i == 0) "Primary" else file.absolutePath.replace(
                                "/Android/data/com.fenletix.logbook/files",
                                ""
                            ).split("/").lastOrNull()) to file
                        }
                        .map { (name, file) -> "${name} (${file.usableSpace.formatKI()})" }
                    // If externalStorageAppDirectory returns null, the total is zero.
                    usedSpace.longValue = context.externalStorageAppDirectory()
                        ?.listFilesRecursively()
                        ?.sumOf { it.length() } ?: 0L
                }
            }
            // Keyed on usedSpace, so it first runs with zero and runs again once the total
            // arrives. With 50 MiB used, a directory with 120 MiB free falls under the 150 MiB
            // threshold and is disabled.
            LaunchedEffect(usedSpace.longValue) {
                withContext(Dispatchers.IO) {
                    // A directory is disabled when it lacks room for the used space plus 100 MiB
                    disabledDirs.value = dirs.value
                        .filterNotNull()
                        .mapIndexed { i, file -> i to file.usableSpace }
                        .filter { (_, space) -> space < usedSpace.longValue + 104857600 }
                        .map { (i, _) -> i }
                        .toSet()
                }
            }
            // The view stays hidden until names has been filled, and stays hidden for good if
            // every directory was null.
            if (names.value.isNotEmpty()) {
                PreferenceOptionsView(
                    vector = Icons.Default.Storage,
                    title = stringResource(R.string.preferences_storage_title),
                    description = stringResource(R.string.preferences_storage_summary),
                    preference = FsPreferences.Storage,
                    options = names.value,
                    selection = disabledDirs.value
                )
            }
        }
    }
