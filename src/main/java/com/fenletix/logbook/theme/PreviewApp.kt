package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * A preview composable for a small instrument cell.
 */
@Preview
@Composable
private fun AppInstrumentCellPreview() {
    // The preview tooling finds private functions too, so these previews stay out of the module's
    // API while still showing in the IDE.
    AppTheme {
    }
}

/**
 * A preview composable for a compass cell.
 */
@Preview
@Composable
private fun AppCompassCellPreview() {
    // Each preview wraps its content in AppTheme, so it renders inside that theme rather than with
    // the bare Compose defaults.
    AppTheme {
    }
}

/**
 * A preview composable for the NMEA Calculator Calculations from True to Magnetic
 */
@Preview
@Composable
private fun AppNmeaCalcTrue2MagneticPreview() {
    AppTheme {
    }
}

/**
 * A preview composable for the NMEA Calculator Calculations from Magnetic to True
 */
@Preview
@Composable
private fun AppNmeaCalcMagnetic2TruePreview() {
    AppTheme {
    }
}

/**
 * A preview composable for the NMEA Calculator Calculations from Angle to Direction
 */
@Preview
@Composable
private fun AppNmeaCalcAngle2DirectionPreview() {
    AppTheme {
    }
}

/**
 * A preview composable for the NMEA Calculator Calculations from Direction to Angle
 */
@Preview
@Composable
private fun AppNmeaCalcDirection2AnglePreview() {
    AppTheme {
    }
}

/**
 * A preview composable for the NMEA Calculator Calculations from Apparent to True
 */
@Preview
@Composable
private fun AppNmeaCalcApparent2TruePreview() {
    AppTheme {
    }
}

/**
 * A preview composable for the list of trip items
 */
@Preview
@Composable
private fun AppTripListPreview() {
    AppTheme {
    }
}

/**
 * A preview composable for the passage planner graph item
 */
@Preview
@Composable
private fun AppPassagePlannerGraphPreview() {
    AppTheme {
    }
}
