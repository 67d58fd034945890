/*
 * Feeds NMEA 0183 sentences through the marineapi SentenceFactory into NmeaSentenceProcessor and
 * records every (Sensor, values) pair it emits. The assertions pin down which field each sentence
 * type reads and which unit it reaches the sensor in. Speeds come out in knots, depths and
 * altitude in metres, logs in nautical miles and pressures in atmospheres. Sentences are processed
 * one at a time, so a sentence that fails to parse must not stop later ones.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.support.AppRegistry
import net.sf.marineapi.nmea.parser.SentenceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class NmeaSentenceProcessorTest {

    /**
     * Collects across every feed call of one test; value() fails if a sensor was emitted more than
     * once.
     */
    private val received = mutableListOf<Pair<Sensor, DoubleArray>>()
    /**
     * The callback also checks that the source given to process reaches it unchanged.
     */
    private val processor = NmeaSentenceProcessor { sensor, values, source ->
        assertEquals(DataSource.NMEA, source)
        received += sensor to values
    }

    @Before
    fun quietLogging() {
        // Parse failures read the flag before logging; a release build has it false.
        AppRegistry.DEBUG = false
    }

    private fun feed(vararg sentences: String) = sentences.forEach {
        processor.process(SentenceFactory.getInstance().createParser(it), DataSource.NMEA)
    }

    /**
     * single() requires exactly one emission for the sensor, carrying exactly one value.
     */
    private fun value(sensor: Sensor) = received.single { it.first == sensor }.second.single()

    @Test
    fun waterSpeedAndDepthBecomeInstrumentValues() {
        // VHW gives the knots field 6.5 as STW. DBT gives the metres field 10.0 as DPT, not the
        // feet (32.8) or fathoms (5.5).
        feed("\$IIVHW,,T,,M,6.5,N,12.0,K", "\$IIDBT,32.8,f,10.0,M,5.5,F")
        assertEquals(6.5, value(Sensor.STW), 1e-9)
        assertEquals(10.0, value(Sensor.DPT), 1e-9)
    }

    @Test
    fun sternGroundSpeedIsSpeedOverGround() {
        // In VBW the first pair is water speed and the second is ground speed.
        feed("\$IIVBW,,,V,,,V,5.5,A,6.5,A")
        assertEquals(5.5, value(Sensor.STW), 1e-9)
        assertEquals(6.5, value(Sensor.SOG), 1e-9)
    }

    @Test
    fun headingGoesToTrueOrMagneticSlot() {
        feed("\$HCHDT,123.4,T", "\$HCHDM,110.0,M")
        assertEquals(123.4, value(Sensor.HDG_TRUE), 1e-9)
        assertEquals(110.0, value(Sensor.HDG_MAGNETIC), 1e-9)
    }

    @Test
    fun windFromPortIsANegativeAngle() {
        // The side letter sets the sign: 30° L becomes -30, and 150° R stays 150.
        feed("\$IIVWR,30.0,L,12.0,N,,M,,K", "\$IIVWT,150.0,R,8.0,N,,M,,K")
        assertEquals(-30.0, value(Sensor.AWA), 1e-9)
        assertEquals(12.0, value(Sensor.AWS), 1e-9)
        assertEquals(150.0, value(Sensor.TWA), 1e-9)
        assertEquals(8.0, value(Sensor.TWS), 1e-9)
    }

    @Test
    fun mwvWindIsNormalisedConvertedAndSplitByReference() {
        // 270° relative becomes -90 (270 - 360) as AWA. 10 m/s becomes 36 km/h, then 19.44 kn.
        // Reference R fills the apparent sensors and T fills the true ones.
        feed("\$IIMWV,270.0,R,10.0,M,A", "\$IIMWV,90.0,T,20.0,N,A")
        assertEquals(-90.0, value(Sensor.AWA), 1e-9)
        assertEquals(10.0 / 0.2777777778 * 0.5399568035, value(Sensor.AWS), 1e-6)
        assertEquals(90.0, value(Sensor.TWA), 1e-9)
        assertEquals(20.0, value(Sensor.TWS), 1e-9)
    }

    @Test
    fun invalidMwvWindIsIgnored() {
        // Status V marks the reading invalid, so nothing is emitted.
        feed("\$IIMWV,45.0,R,10.0,N,V")
        assertTrue(received.isEmpty())
    }

    @Test
    fun logInKilometresIsConvertedToNauticalMiles() {
        // 1852 km / 1.852 gives 1000 nm total, and 18.52 km gives 10 nm trip.
        feed("\$IIVLW,1852.0,K,18.52,K")
        assertEquals(1000.0, value(Sensor.LOG_TOTAL), 1e-3)
        assertEquals(10.0, value(Sensor.LOG_TRIP), 1e-6)
    }

    @Test
    fun barometerInBarsIsConvertedToAtmospheres() {
        // With both fields present, the bars field is used: 1.01325 bar is 1 atm.
        feed("\$IIMMB,29.92,I,1.01325,B")
        assertEquals(1.0, value(Sensor.BAR), 1e-9)
    }

    @Test
    fun ggaGivesPositionAndAltitudeInMetres() {
        // 6011.552 gives 60 + 11.552/60 = 60.19253°, and 02501.941 gives 25 + 1.941/60 =
        // 25.03235°. The third slot of LOC is NaN. The altitude of 28.0 f gives 28.0 × 0.3048 =
        // 8.5344 m.
        feed("\$GPGGA,120044,6011.552,N,02501.941,E,1,00,2.0,28.0,f,19.6,M,,")
        val loc = received.single { it.first == Sensor.LOC }.second
        assertEquals(60.1925333, loc[0], 1e-6)
        assertEquals(25.0323500, loc[1], 1e-6)
        assertTrue(loc[2].isNaN())
        assertEquals(8.5344, value(Sensor.ALT), 1e-4)
    }

    @Test
    fun missingFieldIsDroppedWithoutStoppingTheProcessor() {
        // The empty temperature field yields nothing, and the processor goes on to emit 17.5 from
        // the next sentence.
        feed("\$IIMTW,,C", "\$IIMTW,17.5,C")
        assertEquals(17.5, value(Sensor.SST), 1e-9)
    }

    @Test
    fun emptyKnotsFieldFallsBackToKilometresPerHourInKnots() {
        // With the knots field empty, the km/h field is divided by 1.852: 18.52 → 10 kn, 37.04 →
        // 20 kn and 9.26 → 5 kn.
        feed(
            "\$IIVHW,,T,,M,,N,18.52,K",
            "\$GPVTG,54.7,T,34.4,M,,N,18.52,K",
            "\$IIVWR,30.0,R,,N,,M,37.04,K",
            "\$IIVWT,150.0,R,,N,,M,9.26,K"
        )
        assertEquals(10.0, value(Sensor.STW), 1e-6)
        assertEquals(10.0, value(Sensor.SOG), 1e-6)
        assertEquals(54.7, value(Sensor.COG_TRUE), 1e-9)
        assertEquals(20.0, value(Sensor.AWS), 1e-6)
        assertEquals(5.0, value(Sensor.TWS), 1e-6)
    }

    @Test
    fun barometerInInchesOfMercuryIsConvertedToAtmospheres() {
        // With the bars field empty, inches are used: 29.92 in × 25.4 = 759.97 mmHg, / 760 ≈
        // 0.99996 atm.
        feed("\$IIMMB,29.92,I,,B")
        assertEquals(29.92 * 25.4 / 760.0, value(Sensor.BAR), 1e-9)
        received.clear()
        // MDA gives the inches-based value although it has a bars field of 1.0132.
        feed("\$IIMDA,29.92,I,1.0132,B,,C,,C,,,,C,,T,,M,,N,,M")
        assertEquals(29.92 * 25.4 / 760.0, value(Sensor.BAR), 1e-9)
    }
}
