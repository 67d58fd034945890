package com.fenletix.logbook.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.fenletix.logbook.R

/**
 * Handwriting font of the application name on the startup screen.
 */
val fontHandwriting = FontFamily(Font(R.font.handwriting_a))
