/*
 * Shows the overlapping-points error as a snackbar on the form. The message text comes from the
 * context's string resources, and the snackbar includes a dismiss action.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.tiles.R

private suspend fun FormContent.showOverlappingPointsError(context: Context) = showSnackbar(
        message = context.getString(R.string.map_overlay_error_overlapping_points),
        withDismissAction = true)
