/*
 * Shows the unexpected-error snackbar with a back action, and pops the back stack only when the
 * user presses that action.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import androidx.compose.material3.SnackbarResult
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.tiles.R

internal suspend fun FormContent.showImportError(context: Context) {
    showSnackbar(
        message = context.getString(R.string.error_unexpected),
        actionLabel = context.getString(R.string.back)
    ).takeIf { it == SnackbarResult.ActionPerformed }?.also { navController.popBackStack() }
}
