package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.ui.compose.theme.ColorFamily
import com.fenletix.android.ui.compose.theme.colorScheme

// Theme colors for NMEA from/to calculation fields
// These colors help distinguish between "from" and "to" input/output fields in calculations

/**
 * Primary color for "from" field in NMEA calculations - Light theme
 * Used to visually distinguish input fields in conversion operations
 */
internal val nmeaCalcFromLight = Color(0xFF516169)

/**
 * On-primary color for "from" field in NMEA calculations - Light theme
 * Text color for content on the primary from field
 */
internal val onNmeaCalcFromLight = Color(0xFFFFFFFF)

/**
 * Container color for "from" field in NMEA calculations - Light theme
 * Background for "from" field containers
 */
internal val nmeaCalcFromContainerLight = Color(0xFFD1E2EC)

/**
 * On-container color for "from" field in NMEA calculations - Light theme
 * Text color for content on "from" field containers
 */
internal val onNmeaCalcFromContainerLight = Color(0xFF55656D)

/**
 * Primary color for "to" field in NMEA calculations - Light theme
 * Used to visually distinguish output fields in conversion operations
 */
internal val nmeaCalcToLight = Color(0xFF5353B3)

/**
 * On-primary color for "to" field in NMEA calculations - Light theme
 * Text color for content on the primary to field
 */
internal val onNmeaCalcToLight = Color(0xFFFFFFFF)

/**
 * Container color for "to" field in NMEA calculations - Light theme
 * Background for "to" field containers
 */
internal val nmeaCalcToContainerLight = Color(0xFF9999FF)

/**
 * On-container color for "to" field in NMEA calculations - Light theme
 * Text color for content on "to" field containers
 */
internal val onNmeaCalcToContainerLight = Color(0xFF2D2B8C)

/**
 * Primary color for sensor input fields in NMEA calculations - Light theme
 * Used for calculation fields that display sensor data
 */
internal val nmeaCalcSensorLight = Color(0xFFBB0014)

/**
 * On-primary color for sensor input fields in NMEA calculations - Light theme
 * Text color for content on the primary sensor field
 */
internal val onNmeaCalcSensorLight = Color(0xFFFFFFFF)

/**
 * Container color for sensor input fields in NMEA calculations - Light theme
 * Background for sensor field containers
 */
internal val nmeaCalcSensorContainerLight = Color(0xFFE51C24)

/**
 * On-container color for sensor input fields in NMEA calculations - Light theme
 * Text color for content on sensor field containers
 */
internal val onNmeaCalcSensorContainerLight = Color(0xFFFFFBFF)

/**
 * Primary color for intermediate calculation fields - Light theme
 * Used for fields that display intermediate calculation results
 */
internal val nmeaCalcIntermediateLight = Color(0xFF5E5E5E)

/**
 * On-primary color for intermediate calculation fields - Light theme
 * Text color for content on the primary intermediate field
 */
internal val onNmeaCalcIntermediateLight = Color(0xFFFFFFFF)

/**
 * Container color for intermediate calculation fields - Light theme
 * Background for intermediate field containers
 */
internal val nmeaCalcIntermediateContainerLight = Color(0xFF999999)

/**
 * On-container color for intermediate calculation fields - Light theme
 * Text color for content on intermediate field containers
 */
internal val onNmeaCalcIntermediateContainerLight = Color(0xFF303132)

/**
 * Primary color for "from" field in NMEA calculations - Dark theme
 * Used to visually distinguish input fields in conversion operations
 */
internal val nmeaCalcFromDark = Color(0xFFFAFCFF)

/**
 * On-primary color for "from" field in NMEA calculations - Dark theme
 * Text color for content on the primary from field
 */
internal val onNmeaCalcFromDark = Color(0xFF23333A)

/**
 * Container color for "from" field in NMEA calculations - Dark theme
 * Background for "from" field containers
 */
internal val nmeaCalcFromContainerDark = Color(0xFFD1E2EC)

/**
 * On-container color for "from" field in NMEA calculations - Dark theme
 * Text color for content on "from" field containers
 */
internal val onNmeaCalcFromContainerDark = Color(0xFF55656D)

/**
 * Primary color for "to" field in NMEA calculations - Dark theme
 * Used to visually distinguish output fields in conversion operations
 */
internal val nmeaCalcToDark = Color(0xFFC2C1FF)

/**
 * On-primary color for "to" field in NMEA calculations - Dark theme
 * Text color for content on the primary to field
 */
internal val onNmeaCalcToDark = Color(0xFF231F83)

/**
 * Container color for "to" field in NMEA calculations - Dark theme
 * Background for "to" field containers
 */
internal val nmeaCalcToContainerDark = Color(0xFF9999FF)

/**
 * On-container color for "to" field in NMEA calculations - Dark theme
 * Text color for content on "to" field containers
 */
internal val onNmeaCalcToContainerDark = Color(0xFF2D2B8C)

/**
 * Primary color for sensor input fields in NMEA calculations - Dark theme
 * Used for calculation fields that display sensor data
 */
internal val nmeaCalcSensorDark = Color(0xFFFFB4AC)

/**
 * On-primary color for sensor input fields in NMEA calculations - Dark theme
 * Text color for content on the primary sensor field
 */
internal val onNmeaCalcSensorDark = Color(0xFF690006)

/**
 * Container color for sensor input fields in NMEA calculations - Dark theme
 * Background for sensor field containers
 */
internal val nmeaCalcSensorContainerDark = Color(0xFFFF544C)

/**
 * On-container color for sensor input fields in NMEA calculations - Dark theme
 * Text color for content on sensor field containers
 */
internal val onNmeaCalcSensorContainerDark = Color(0xFF470003)

/**
 * Primary color for intermediate calculation fields - Dark theme
 * Used for fields that display intermediate calculation results
 */
internal val nmeaCalcIntermediateDark = Color(0xFFC7C6C6)

/**
 * On-primary color for intermediate calculation fields - Dark theme
 * Text color for content on the primary intermediate field
 */
internal val onNmeaCalcIntermediateDark = Color(0xFF2F3131)

/**
 * Container color for intermediate calculation fields - Dark theme
 * Background for intermediate field containers
 */
internal val nmeaCalcIntermediateContainerDark = Color(0xFF999999)

/**
 * On-container color for intermediate calculation fields - Dark theme
 * Text color for content on intermediate field containers
 */
internal val onNmeaCalcIntermediateContainerDark = Color(0xFF303132)


/**
 * Extension property for dynamic "from" field color scheme
 *
 * Provides color family that automatically switches between light and dark themes
 * Used for input fields in NMEA calculations to provide visual distinction
 */
internal val ColorScheme.nmeaCalcFrom: ColorFamily
    /**
     * Both families are always built, and the helper picks one for the current theme; the dark
     * "from" container pair reuses the light values, so only the primary pair changes between
     * themes.
     */
    @Composable get() = colorScheme(
        light = ColorFamily(
            color = nmeaCalcFromLight,
            onColor = onNmeaCalcFromLight,
            colorContainer = nmeaCalcFromContainerLight,
            onColorContainer = onNmeaCalcFromContainerLight,
            fixedColor = null
        ),
        dark = ColorFamily(
            color = nmeaCalcFromDark,
            onColor = onNmeaCalcFromDark,
            colorContainer = nmeaCalcFromContainerDark,
            onColorContainer = onNmeaCalcFromContainerDark,
            fixedColor = null
        )
    )

/**
 * Extension property for dynamic "to" field color scheme
 *
 * Provides color family that automatically switches between light and dark themes
 * Used for output fields in NMEA calculations to provide visual distinction
 */
internal val ColorScheme.nmeaCalcTo: ColorFamily
    /**
     * The "to" container, D9999FF, and its text colour, D2B8C, are identical in light and dark
     * themes; only the primary pair switches, which keeps the output field background constant
     * across themes.
     */
    @Composable get() = colorScheme(
        light = ColorFamily(
            color = nmeaCalcToLight,
            onColor = onNmeaCalcToLight,
            colorContainer = nmeaCalcToContainerLight,
            onColorContainer = onNmeaCalcToContainerLight,
            fixedColor = null
        ),
        dark = ColorFamily(
            color = nmeaCalcToDark,
            onColor = onNmeaCalcToDark,
            colorContainer = nmeaCalcToContainerDark,
            onColorContainer = onNmeaCalcToContainerDark,
            fixedColor = null
        )
    )

/**
 * Extension property for dynamic sensor input field color scheme
 *
 * Provides color family that automatically switches between light and dark themes
 * Used for displaying sensor data in NMEA calculation interfaces
 */
internal val ColorScheme.nmeaCalcSensor: ColorFamily
    /**
     * Sensor fields use a red family so live readings stand apart from typed values; in the light
     * theme the container text is near white on a strong red, while the dark theme switches to
     * near black text on a lighter red.
     */
    @Composable get() = colorScheme(
        light = ColorFamily(
            color = nmeaCalcSensorLight,
            onColor = onNmeaCalcSensorLight,
            colorContainer = nmeaCalcSensorContainerLight,
            onColorContainer = onNmeaCalcSensorContainerLight,
            fixedColor = null
        ),
        dark = ColorFamily(
            color = nmeaCalcSensorDark,
            onColor = onNmeaCalcSensorDark,
            colorContainer = nmeaCalcSensorContainerDark,
            onColorContainer = onNmeaCalcSensorContainerDark,
            fixedColor = null
        )
    )

/**
 * Extension property for dynamic intermediate calculation field color scheme
 *
 * Provides color family that automatically switches between light and dark themes
 * Used for fields that display intermediate calculation results in multi-step operations
 */
internal val ColorScheme.nmeaCalcIntermediate: ColorFamily
    /**
     * Intermediate results share one grey container and text colour in both themes, so only the
     * primary colour, 5E5E5E versus C7C6C6, changes with the theme; fixedColor stays null for
     * every family here.
     */
    @Composable get() = colorScheme(
        light = ColorFamily(
            color = nmeaCalcIntermediateLight,
            onColor = onNmeaCalcIntermediateLight,
            colorContainer = nmeaCalcIntermediateContainerLight,
            onColorContainer = onNmeaCalcIntermediateContainerLight,
            fixedColor = null
        ),
        dark = ColorFamily(
            color = nmeaCalcIntermediateDark,
            onColor = onNmeaCalcIntermediateDark,
            colorContainer = nmeaCalcIntermediateContainerDark,
            onColorContainer = onNmeaCalcIntermediateContainerDark,
            fixedColor = null
        )
    )
