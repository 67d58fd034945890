/*
 * Checks the one-line text form of an instrument alarm. An alarm's toString parses back to an
 * equal alarm. A line with a bad id, a lower-case instrument name, an unknown sign, a non-numeric
 * value or a missing enabled flag parses to null. The enabled flag is set only by the word true,
 * in any letter case, and anything after it turns the flag off rather than rejecting the line.
 */
package com.fenletix.logbook.feature.instrument_alarm

import com.fenletix.android.feature.instruments.data.Instrument
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class InstrumentAlarmHelperTest {

    /**
     * A fixed id, so every line built in these tests starts with a valid UUID.
     */
    private val id = UUID.fromString("123e4567-e89b-12d3-a456-426614174000")

    @Test
    fun aStoredAlarmReadsBackAsTheSameAlarm() {
        // The list stores each alarm as its toString(); the service reads it back with parseInstrumentAlarm.
        val alarm = InstrumentAlarm(id = id, instrument = Instrument.DPT, sign = Sign.LESS_THAN, value = 2.5, isEnabled = true)
        assertEquals(alarm, alarm.toString().parseInstrumentAlarm())
    }

    @Test
    fun aLineWithAnInvalidPartIsRejected() {
        assertNull("nonsense".parseInstrumentAlarm())
        assertNull("not-a-uuid DPT < 2.5 true".parseInstrumentAlarm())
        // Instrument names must match exactly, so the lower-case name alone makes the line
        // unreadable.
        assertNull("$id dpt < 2.5 true".parseInstrumentAlarm())
        assertNull("$id DPT = 2.5 true".parseInstrumentAlarm())
        assertNull("$id DPT < deep true".parseInstrumentAlarm())
        // Four parts, with no enabled flag, are not enough.
        assertNull("$id DPT < 2.5".parseInstrumentAlarm())
    }

    @Test
    fun onlyTrueInAnyCaseEnablesTheAlarm() {
        assertTrue("$id DPT < 2.5 TRUE".parseInstrumentAlarm()!!.isEnabled)
        assertFalse("$id DPT < 2.5 yes".parseInstrumentAlarm()!!.isEnabled)
        // The extra word does not reject the line; the flag part no longer reads as true, so the
        // alarm comes back disabled.
        assertFalse("$id DPT < 2.5 true x".parseInstrumentAlarm()!!.isEnabled)
    }
}
