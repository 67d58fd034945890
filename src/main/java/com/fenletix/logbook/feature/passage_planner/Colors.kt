/*
 * Defines opaque colors for five passage-planner color families and exposes each family as a
 * composable extension property on ColorScheme. Each getter builds two ColorFamily values, the
 * first from the Light-suffixed constants and the second from the Dark-suffixed ones, and returns
 * whatever colorScheme selects from that pair. Because the getters are @Composable they can only
 * be read during composition, and each read constructs fresh ColorFamily objects from the same
 * top-level constants.
 */
package com.fenletix.logbook.feature.passage_planner

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.ui.compose.theme.ColorFamily
import com.fenletix.android.ui.compose.theme.colorScheme

/**
 * Every value is a packed ARGB Long whose leading FF byte makes the color fully opaque; each
 * family has eight constants: the color, its on-color, a container and its on-container, once for
 * light and once for dark.
 */
val passagePlanHelpLinesLight: Color = Color(0xFF000000)
val onPassagePlanHelpLinesLight: Color = Color(0xFFFFFFFF)
val passagePlanHelpLinesContainerLight: Color = Color(0xFF1B1B1B)
val onPassagePlanHelpLinesContainerLight: Color = Color(0xFF848484)
val passagePlanHelpLinesDark: Color = Color(0xFFC6C6C6)
val onPassagePlanHelpLinesDark: Color = Color(0xFF303030)
val passagePlanHelpLinesContainerDark: Color = Color(0xFF000000)
val onPassagePlanHelpLinesContainerDark: Color = Color(0xFF757575)

/**
 * In this family both light and dark use 0xFF333333 for the container and 0xFF9C9B9B for its
 * on-color, yet they are separate constants, so editing one variant leaves the other unchanged.
 */
val passagePlanNightLight: Color = Color(0xFF1E1E1E)
val onPassagePlanNightLight: Color = Color(0xFFFFFFFF)
val passagePlanNightContainerLight: Color = Color(0xFF333333)
val onPassagePlanNightContainerLight: Color = Color(0xFF9C9B9B)
val passagePlanNightDark: Color = Color(0xFFC8C6C6)
val onPassagePlanNightDark: Color = Color(0xFF303030)
val passagePlanNightContainerDark: Color = Color(0xFF333333)
val onPassagePlanNightContainerDark: Color = Color(0xFF9C9B9B)

/**
 * The light and dark containers here share 0xFF004CB8, and their on-container colors share
 * 0xFFB2C6FF.
 */
val passagePlanSpeedLight: Color = Color(0xFF003789)
val onPassagePlanSpeedLight: Color = Color(0xFFFFFFFF)
val passagePlanSpeedContainerLight: Color = Color(0xFF004CB8)
val onPassagePlanSpeedContainerLight: Color = Color(0xFFB2C6FF)
val passagePlanSpeedDark: Color = Color(0xFFB1C5FF)
val onPassagePlanSpeedDark: Color = Color(0xFF002C71)
val passagePlanSpeedContainerDark: Color = Color(0xFF004CB8)
val onPassagePlanSpeedContainerDark: Color = Color(0xFFB2C6FF)

/**
 * Containers share 0xFF990000 in both variants, and on-container text shares 0xFFFFA092.
 */
val passagePlanTripLight: Color = Color(0xFF6E0000)
val onPassagePlanTripLight: Color = Color(0xFFFFFFFF)
val passagePlanTripContainerLight: Color = Color(0xFF990000)
val onPassagePlanTripContainerLight: Color = Color(0xFFFFA092)
val passagePlanTripDark: Color = Color(0xFFFFB4A8)
val onPassagePlanTripDark: Color = Color(0xFF690000)
val passagePlanTripContainerDark: Color = Color(0xFF990000)
val onPassagePlanTripContainerDark: Color = Color(0xFFFFA092)

/**
 * Container and on-container values repeat across light and dark here too, while the main color
 * and on-color differ.
 */
val passagePlanWindowLight: Color = Color(0xFF29181E)
val onPassagePlanWindowLight: Color = Color(0xFFFFFFFF)
val passagePlanWindowContainerLight: Color = Color(0xFF402D33)
val onPassagePlanWindowContainerLight: Color = Color(0xFFAE949B)
val passagePlanWindowDark: Color = Color(0xFFDCBFC7)
val onPassagePlanWindowDark: Color = Color(0xFF3E2B31)
val passagePlanWindowContainerDark: Color = Color(0xFF402D33)
val onPassagePlanWindowContainerDark: Color = Color(0xFFAE949B)

/**
 * The light family is passed first and the dark family second; colorScheme receives both and
 * returns the result, so swapping the argument order would swap the variants shown.
 */
val ColorScheme.passagePlanHelpLines: ColorFamily
    @Composable get() = colorScheme(
        ColorFamily(
            color = passagePlanHelpLinesLight,
            onColor = onPassagePlanHelpLinesLight,
            colorContainer = passagePlanHelpLinesContainerLight,
            onColorContainer = onPassagePlanHelpLinesContainerLight
        ),
        ColorFamily(
            color = passagePlanHelpLinesDark,
            onColor = onPassagePlanHelpLinesDark,
            colorContainer = passagePlanHelpLinesContainerDark,
            onColorContainer = onPassagePlanHelpLinesContainerDark
        )
    )

val ColorScheme.passagePlanNight: ColorFamily
    @Composable get() = colorScheme(
        ColorFamily(
            color = passagePlanNightLight,
            onColor = onPassagePlanNightLight,
            colorContainer = passagePlanNightContainerLight,
            onColorContainer = onPassagePlanNightContainerLight
        ),
        ColorFamily(
            color = passagePlanNightDark,
            onColor = onPassagePlanNightDark,
            colorContainer = passagePlanNightContainerDark,
            onColorContainer = onPassagePlanNightContainerDark
        )
    )

val ColorScheme.passagePlanSpeed: ColorFamily
    @Composable get() = colorScheme(
        ColorFamily(
            color = passagePlanSpeedLight,
            onColor = onPassagePlanSpeedLight,
            colorContainer = passagePlanSpeedContainerLight,
            onColorContainer = onPassagePlanSpeedContainerLight
        ),
        ColorFamily(
            color = passagePlanSpeedDark,
            onColor = onPassagePlanSpeedDark,
            colorContainer = passagePlanSpeedContainerDark,
            onColorContainer = onPassagePlanSpeedContainerDark
        )
    )

val ColorScheme.passagePlanTrip: ColorFamily
    @Composable get() = colorScheme(
        ColorFamily(
            color = passagePlanTripLight,
            onColor = onPassagePlanTripLight,
            colorContainer = passagePlanTripContainerLight,
            onColorContainer = onPassagePlanTripContainerLight
        ),
        ColorFamily(
            color = passagePlanTripDark,
            onColor = onPassagePlanTripDark,
            colorContainer = passagePlanTripContainerDark,
            onColorContainer = onPassagePlanTripContainerDark
        )
    )

/**
 * Last of the five getters; like the others, it names every ColorFamily argument, so the four
 * constants of each variant map to color, onColor, colorContainer and onColorContainer in that
 * order.
 */
val ColorScheme.passagePlanWindow: ColorFamily
    @Composable get() = colorScheme(
        ColorFamily(
            color = passagePlanWindowLight,
            onColor = onPassagePlanWindowLight,
            colorContainer = passagePlanWindowContainerLight,
            onColorContainer = onPassagePlanWindowContainerLight
        ),
        ColorFamily(
            color = passagePlanWindowDark,
            onColor = onPassagePlanWindowDark,
            colorContainer = passagePlanWindowContainerDark,
            onColorContainer = onPassagePlanWindowContainerDark
        )
    )
