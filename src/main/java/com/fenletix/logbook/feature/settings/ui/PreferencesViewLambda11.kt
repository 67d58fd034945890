/*
 * Renders PreferencesView on the context returned by previewScreenContext, taking no arguments of
 * its own.
 */
package com.fenletix.logbook.feature.settings.ui

import com.fenletix.android.ui.compose.main.previewScreenContext
import androidx.compose.runtime.Composable

@Composable
fun PreferencesViewLambda11() {
    previewScreenContext().PreferencesView()
}
