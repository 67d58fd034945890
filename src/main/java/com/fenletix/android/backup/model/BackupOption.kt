package com.fenletix.android.backup.model

/**
 * Data template for backup restore options
 */
data class BackupOption(
    // The backup option key to identify it in persisted properties
    val key: String,

    // The resource id of the display name of the option
    val titleId: Int,

    // The subfolder of the backup option - can be null if files in root of backup directory
    val path: String?,

    // Filter to separate files of this option from other backup files
    val filter: ((String) -> Boolean)?,

    // Indication if backup restore option is remote and might have additional files not included
    val forRemote: Boolean,

    // Indication if backup restore option is marked as experimental
    val isExperimental: Boolean,
)
