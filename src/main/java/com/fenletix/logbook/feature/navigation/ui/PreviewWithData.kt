package com.fenletix.logbook.feature.navigation.ui

import androidx.compose.ui.tooling.preview.Preview

/** Preview of a screen filled with sample data, on a background. */
@Preview(showBackground = true)
annotation class PreviewWithData
