/*
 * Describes a floating action button by icon, content-description string resource and test tag,
 * with ready-made add, save and delete buttons.
 */
package com.fenletix.android.ui.compose.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.graphics.vector.ImageVector
import com.fenletix.android.ui.compose.R

/**
 * testTag falls back to FAB, but each preset sets its own tag so tests can tell the buttons apart.
 */
data class FabProperties(val icon: ImageVector, val contentDescriptionId: Int, val testTag: String = "FAB") {

    companion object {
        val Add = FabProperties(Icons.Default.Add, R.string.add, testTag = "ADD")
        val Save = FabProperties(Icons.Default.Save, R.string.save, testTag = "SAVE")
        val Delete = FabProperties(Icons.Default.Delete, R.string.delete, testTag = "DELETE")
    }
}
