/*
 * Names three sync states of a record, and pairs each state with a Material cloud icon so the
 * state can be shown in the UI.
 */
package com.fenletix.android.persistence

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.ui.graphics.vector.ImageVector

enum class SyncStatus(
    val icon: ImageVector
) {
    LOCAL(Icons.Default.CloudUpload),
    SYNCED(Icons.Default.CloudDone),
    OUTDATED(Icons.Default.CloudOff)
}
