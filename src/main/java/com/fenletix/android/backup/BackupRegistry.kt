/*
 * Keeps process-wide registries: backup options keyed by string, and destinations in the order
 * they were registered. Callers fill them through the two register methods.
 */
package com.fenletix.android.backup

import androidx.annotation.StringRes
import com.fenletix.android.backup.model.BackupDestination
import com.fenletix.android.backup.model.BackupOption

object BackupRegistry {

    internal val backupOptions: MutableMap<String, BackupOption> = mutableMapOf()
    internal val backupDestinations: MutableList<BackupDestination> = mutableListOf()

    fun registerDirectory(key: String, @StringRes titleId: Int, path: String?, forRemote: Boolean, isExperimental: Boolean = false, filter: ((String) -> Boolean)? = null) {
        // Registering an existing key replaces the earlier option.
        backupOptions[key] = BackupOption(key = key, titleId = titleId, path = path, filter = filter, forRemote = forRemote, isExperimental = isExperimental)
    }

    fun registerDestination(@StringRes titleId: Int, isRemote: Boolean, isEnabled: (() -> Boolean)? = null) {
        // Destinations are appended, so duplicates stay and keep their order.
        backupDestinations.add(BackupDestination(titleId = titleId, isEnabled = isEnabled, isRemote = isRemote))
    }
}
