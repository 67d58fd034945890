package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable

// Indeterminate startup screen (negative progress)
internal val startupLambda1: @Composable () -> Unit = { Startup(-1f, "Loading ...") }
