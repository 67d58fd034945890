/*
 * Shows ScreenDialog whose dismiss callback and two-argument content do nothing.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable

@Composable
fun ScreenDialogLambda5() {
	ScreenDialog(onDismiss = {}) { _, _ -> }
}
