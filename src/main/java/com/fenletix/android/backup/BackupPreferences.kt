/*
 * Holds the backup settings: a stored list of unfinished backup files and the Drive folder name,
 * which has a default value.
 */
package com.fenletix.android.backup

import android.content.Context
import com.fenletix.android.backup.model.BackupFile
import com.fenletix.android.preferences.CollectionPreferences
import com.fenletix.android.preferences.Preferences

object BackupPreferences {
    object UnfinishedBackups : CollectionPreferences<BackupFile>(BackupFile::class, "backupUnfinished",
            defaultValues = *emptyArray()) {
        /**
         * Rewrites the list without any entry whose uri matches. An unknown uri leaves the
         * contents unchanged.
         */
        fun remove(context: Context, uri: String) = this.set(context, this.getAll(context).filter { it.uri != uri })
    }

    object GoogleDriveFolder : Preferences<String>("backupGoogleDriveFolder", "Sail Expert")
}
