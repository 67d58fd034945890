package com.fenletix.android.backup.model

/**
 * Data template for backup destinations, no matter if creating or restoring
 */
data class BackupDestination(
    // The resource id of the display name of the backup destination
    val titleId: Int,

    // Checks if backup destination is supported by user and device
    val isEnabled: (() -> Boolean)?,

    // Indicates if backup destination might have additional files not included and must be deleted before restore
    val isRemote: Boolean,
)
