/*
 * Checks the unit enums' convertTo against well-known factors, the null handling and reverse of
 * UnitConverter, and AngleUnit's helpers for normalising, taking differences and composing
 * degrees.
 */
package com.fenletix.android.units

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UnitConversionTest {

    @Test
    fun speedsConvertThroughKilometresPerHour() {
        // 10 kn is 18.52 km/h, and 18.52 / 1.609344 gives 11.5078 mph.
        assertEquals(11.5078, SpeedUnit.KNOTS.convertTo(SpeedUnit.MILES_PER_HOUR, 10), 1e-4)
        // 27.7778 is 100 / 3.6, the result for 100 km/h.
        assertEquals(27.7778, SpeedUnit.PRIMARY.convertTo(SpeedUnit.METER_PER_SECOND, 100), 1e-4)
        // The delta of 0.0 requires a same-unit conversion to return the input exactly.
        assertEquals(7.3, SpeedUnit.KNOTS.convertTo(SpeedUnit.KNOTS, 7.3), 0.0)
    }

    @Test
    fun metresPerSecondStayInTheirUnitWhenScaled() {
        // Scaling a speed in m/s must keep the unit and the value of 10.
        val (value, unit) = 10.0.scale(SpeedUnit.METER_PER_SECOND)
        assertEquals(SpeedUnit.METER_PER_SECOND, unit)
        assertEquals(10.0, value.toDouble(), 1e-9)
    }

    @Test
    fun pressuresConvertThroughAtmospheres() {
        // 1520 Torr is 2 atm at 760 Torr each, which is 2 × 1.01325 = 2.0265 bar.
        assertEquals(2.0265, PressureUnit.TORR.convertTo(PressureUnit.BAR, 1520), 1e-9)
        assertEquals(1013.25, PressureUnit.STANDARD_ATMOSPHERE.convertTo(PressureUnit.HECTOPASCAL, 1), 1e-9)
    }

    @Test
    fun temperaturesKeepTheirOffsets() {
        // (212 − 32) × 5/9 = 100.
        assertEquals(100.0, TemperatureUnit.FAHRENHEIT.convertTo(TemperatureUnit.CELSIUS, 212), 1e-9)
        // 300 K is 26.85 °C, and 26.85 × 9/5 + 32 = 80.33.
        assertEquals(80.33, TemperatureUnit.KELVIN.convertTo(TemperatureUnit.FAHRENHEIT, 300), 1e-9)
        assertEquals(273.15, TemperatureUnit.CELSIUS.convertTo(TemperatureUnit.KELVIN, 0), 1e-9)
    }

    @Test
    fun lengthsConvertThroughKilometres() {
        assertEquals(1609.344, LengthUnit.MILE.convertTo(LengthUnit.METER, 1), 1e-3)
        assertEquals(1852.0, LengthUnit.NAUTICAL_MILE.convertTo(LengthUnit.METER, 1), 1e-3)
    }

    @Test(expected = ClassCastException::class)
    fun lengthRejectsAnotherKindOfUnit() {
        // The star-projected cast gets the call past the type checker, so the mismatch of kinds
        // shows up as a ClassCastException at run time.
        LengthUnit.METER.convertTo(SpeedUnit.KNOTS as UnitInterface<*>, 1)
    }

    @Test
    fun missingValuesStayMissingInAConverter() {
        val converter = UnitConverter(SpeedUnit.KNOTS, SpeedUnit.KILOMETER_PER_HOUR)
        // A null input gives null, not zero.
        assertNull(converter.convert(null as Double?))
        // reverse goes from km/h back to knots: 18.52 gives 10.
        assertEquals(10.0, converter.reverse(18.52), 1e-6)
    }

    @Test
    fun bearingsNormaliseIntoOneTurn() {
        // −30 wraps to 330 and 370 to 10. Infinity has no place on the circle, so the result is
        // NaN.
        assertEquals(330.0, AngleUnit.normalize(-30.0), 0.0)
        assertEquals(10.0, AngleUnit.normalize(370.0), 0.0)
        assertTrue(AngleUnit.normalize(Double.POSITIVE_INFINITY).isNaN())
        // toCircle maps −90 into 0..360, giving 270.
        assertEquals(270.0, AngleUnit.DEGREES.toCircle(-90)!!, 0.0)
    }

    @Test
    fun angleDifferenceWrapsToHalfTurns() {
        // The result is the first bearing minus the second, wrapped into a half turn either way:
        // 10 − 350 = −340 becomes 20.
        assertEquals(20.0, AngleUnit.difference(10.0, 350.0), 1e-9)
        assertEquals(-20.0, AngleUnit.difference(350.0, 10.0), 1e-9)
        // A NaN bearing gives null.
        assertNull(AngleUnit.difference(Double.NaN as Double?, 10.0))
    }

    @Test
    fun degreesMinutesSecondsCompose() {
        // 10 + 30/60 + 36/3600 = 10.51. Null seconds count as zero, while null degrees make the
        // result null.
        assertEquals(10.51, AngleUnit.compose(10, 30, 36)!!, 1e-9)
        assertEquals(10.5, AngleUnit.compose(10, 30, null)!!, 1e-9)
        assertNull(AngleUnit.compose(null, 30, 36))
    }
}
