package com.fenletix.android.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Calls [onBack] instead of the default back navigation while it is in the composition. */
@Composable
fun BackPressHandler(enabled: Boolean = true, onBack: () -> Unit) = BackHandler(enabled = enabled, onBack = onBack)
