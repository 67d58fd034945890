package com.fenletix.logbook.feature.meteo.ui

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Preview in light and dark mode and with a large font scale. */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true, fontScale = 1.5f)
annotation class DetailedPreviews
