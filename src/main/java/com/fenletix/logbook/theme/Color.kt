/*
 * Adds fixed color properties to Material 3's ColorScheme for AIS target types and value bands.
 * The getters never read the receiving scheme, so each returns the same color in light, dark and
 * dynamic schemes. The receiver only makes them reachable as properties of
 * MaterialTheme.colorScheme.
 */
package com.fenletix.logbook.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Colors of the AIS target types. */
val ColorScheme.aisUnknown: Color get() = Color(0xFF9E9E9E)
val ColorScheme.aisClassB: Color get() = Color(0xFFF9A825)
val ColorScheme.aisAtoNAid: Color get() = Color(0xFF8E24AA)
val ColorScheme.aisAidToNavigation: Color get() = Color(0xFF6A1B9A)
val ColorScheme.aisSartAid: Color get() = Color(0xFFD32F2F)
val ColorScheme.aisManOverboardAid: Color get() = Color(0xFFC62828)
val ColorScheme.aisEmergencyAid: Color get() = Color(0xFFB71C1C)

/** Colors of the value bands, each from its first color towards the next one. */
val ColorScheme.thresholdRedWoodToGraphite: Color get() = Color(0xFFA45A52)
val ColorScheme.thresholdGraphiteToDarkGray: Color get() = Color(0xFF383838)
val ColorScheme.thresholdDarkGrayToSlateGray: Color get() = Color(0xFFA9A9A9)
val ColorScheme.thresholdSlateGrayToTeal: Color get() = Color(0xFF708090)
val ColorScheme.thresholdTealToBlue: Color get() = Color(0xFF008080)
/**
 * Same value as the light scheme's primary in Theme.kt but a separate literal, so changing one
 * leaves the other as it is.
 */
val ColorScheme.thresholdBlueToCyan: Color get() = Color(0xFF1565C0)
val ColorScheme.thresholdCyanToGreen: Color get() = Color(0xFF00BCD4)
val ColorScheme.thresholdGreenToAmber: Color get() = Color(0xFF388E3C)
val ColorScheme.thresholdAmberToOrange: Color get() = Color(0xFFFFBF00)
/**
 * Same value as the light scheme's secondary; the two change independently.
 */
val ColorScheme.thresholdOrangeToCrimson: Color get() = Color(0xFFEF6C00)
