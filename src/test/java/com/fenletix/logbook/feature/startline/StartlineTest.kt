/*
 * Drives the cockpit's start-line page through its dialogs. compassButton waits for a button by
 * its content description and presses it. setEnd opens an end's dialog, feeds GPS fixes until the
 * middle button has copied the expected coordinates in, then presses Done. seconds reads an
 * instrument cell's m:ss text as signed seconds. The tests set a whole line and compare the CND
 * and TTB cells on the page and on the map, keep the start's day through the time picker in a zone
 * whose date differs from UTC's, and store an end switched to the south.
 */
package com.fenletix.logbook.feature.startline

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/**
 * The race start line from the cockpit's start-line page: both ends taken from GPS fixes, a start time and the course
 * and speed of the approach; the page then counts down and shows the time to burn, the map the distance to the line.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartlineTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)
    /**
     * Matches buttons inside any dialog; setEnd relies on their order, with index 1 the copy
     * button and index 2 Done.
     */
    private val dialogButtons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(isDialog())

    /**
     * Takes a string resource id; when several nodes carry the description, the first is pressed.
     */
    private fun compassButton(description: Int) = run.app.getString(description).let { text ->
        run.waitFor(30) { compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onAllNodesWithContentDescription(text)[0].performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
    }

    /**
     * Sets an end of the line: its dialog's middle button copies the last fix in (once it has come: fixes a second apart
     * until the dialog's listener, which subscribes a moment after it opens, hears one), Done sets it.
     */
    private fun setEnd(button: Int, latitude: Double, longitude: Double, shown: String) {
        compassButton(button)
        // fixesUntil repeats the block, with fixes at the given position, until it returns
        // non-null: here, until the COORDINATES_SET tag carries the expected text.
        run.fixesUntil(latitude, longitude) {
            compose.onAllNodes(dialogButtons)[1].performSemanticsAction(SemanticsActions.OnClick)
            run.advance()
            compose.onAllNodes(hasTestTag("COORDINATES_SET:$shown")).fetchSemanticsNodes().takeIf { it.isNotEmpty() }
        }
        compose.onAllNodes(dialogButtons)[2].performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
    }

    /** An instrument cell's time in seconds ("-09:58" is -598), once it shows one. */
    private fun seconds(instrument: String): Int = run.waitFor(30) {
        // Trimmed texts of unmerged nodes under the instrument's tag; a cell not yet showing m:ss
        // keeps the wait polling, and the sign is applied to minutes and seconds together.
        compose.onAllNodes(hasAnyAncestor(hasTestTag("INSTRUMENT:$instrument")), true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text.trim() }
            .firstOrNull { it.matches(Regex("-?\\d+:\\d\\d")) }
    }.let { text -> (if (text.startsWith("-")) -1 else 1) * text.removePrefix("-").split(":").let { (m, s) -> m.toInt() * 60 + s.toInt() } }

    @Test
    fun lineStartTimeAndCourseGiveDistanceAndTimeToTheLine(): Unit = with(run) {
        start()
        // The cockpit's fifth page is the start line's compass screen.
        page(4)
        DialogDraw.use {
            // The port end, and the starboard end 0.02° (0.7 NM) east of it on the same latitude.
            setEnd(R.string.showcase_compass_startline_button_1, 54.5, 10.20, "N 54°30.0000', E 10°12.0000'")
            setEnd(R.string.showcase_compass_startline_button_2, 54.5, 10.22, "N 54°30.0000', E 10°13.2000'")
            // The start in ten minutes.
            compassButton(R.string.showcase_compass_startline_button_4)
            click("+10 m")
            click(app.getString(R.string.set))
            // The approach's course and speed as measured: south at 6 kn.
            compassButton(R.string.showcase_compass_startline_button_3)
            val fields = hasTestTag("TEXT_FIELD") and hasAnyAncestor(isDialog())
            // Field 0 takes the course in degrees, field 1 the speed in knots.
            compose.onAllNodes(fields)[0].performTextReplacement("180")
            compose.onAllNodes(fields)[1].performTextReplacement("6")
            advance()
            click(app.getString(R.string.p_btn_set))
        }
        // The boat 0.01° (0.6 NM) north of the line's middle: 360 s to the line at 6 kn, the rest of the countdown
        // is time to burn.
        fix(54.51, 10.21, speed = 3.0867f, bearing = 180f)
        val countdown = seconds("CND")
        // Negative before the start: -600..-480 allows up to two minutes for the steps since the
        // start was set.
        assertTrue("countdown $countdown", countdown in -600..-480)
        // For example, a countdown of -590 gives 590 - 360 = 230 s to burn.
        assertEquals(-countdown - 360, seconds("TTB"))

        // The map shows the distance to the line, with the same times.
        mapsHost()
        openDrawerItem(app.getString(R.string.map))
        // 0.01° of latitude is 0.6 NM, the distance to the line's middle.
        instrument("DST", "0.6")
        // CND is read again because time has passed; the relation to TTB must still hold.
        assertEquals(-seconds("CND") - 360, seconds("TTB"))
    }

    @Test
    fun startTimeKeepsItsDayThroughThePicker(): Unit = with(run) {
        // A zone whose date now differs from UTC's, as early in the morning east of UTC (or late in the evening west).
        val zone = TimeZone.getDefault()
        // At UTC hours of 10 or more, GMT+14 is already on the next day; below 10, GMT-12 is still
        // on the previous day, so the local date always differs from UTC's.
        TimeZone.setDefault(TimeZone.getTimeZone(if (Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) >= 10) "GMT+14:00" else "GMT-12:00"))
        try {
            start()
            page(4)
            DialogDraw.use {
                // The start in ten minutes, then through the picker's date and time unchanged.
                compassButton(R.string.showcase_compass_startline_button_4)
                click("+10 m")
                click(app.getString(R.string.edit_time))
                click("Next")
                click("Apply")
                // The start dialog is back and counts down the same ten minutes, less the seconds the picker drops.
                val countdown = waitFor(30) { dialogTexts().firstOrNull { it.matches(Regex("-?\\d+(:\\d\\d)+")) } }
                // Anything from 08:00 up to 10:00 allows for the picker's dropped seconds and the
                // time the steps take.
                assertTrue("countdown $countdown", countdown.matches(Regex("0[89]:\\d\\d|10:00")))
            }
        } finally {
            // Restored in finally, so later tests in the same JVM get the original zone even if
            // this one fails.
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Trimmed text of every unmerged node inside a dialog, in tree order.
     */
    private fun dialogTexts() = compose.onAllNodes(hasAnyAncestor(isDialog()), true).fetchSemanticsNodes()
        .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text.trim() }

    @Test
    fun aHemisphereSwitchedInTheDialogIsSet(): Unit = with(run) {
        start()
        page(4)
        DialogDraw.use {
            setEnd(R.string.showcase_compass_startline_button_1, 54.5, 10.20, "N 54°30.0000', E 10°12.0000'")
            // Waits until pointA is stored, so the reopened dialog loads it.
            waitFor(30) { StartLinePreference[app].pointA }
            advance()
            // Opened again, the end is switched to the south and set without touching a number.
            compassButton(R.string.showcase_compass_startline_button_1)
            // The reopened dialog must show the stored northern coordinates before SOUTH is
            // pressed.
            waitFor(30) { compose.onAllNodes(hasTestTag("COORDINATES_SET:N 54°30.0000', E 10°12.0000'")).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
            compose.onNode(hasTestTag("SOUTH")).performSemanticsAction(SemanticsActions.OnClick)
            advance()
            // Index 2 is Done, as in setEnd.
            compose.onAllNodes(dialogButtons)[2].performSemanticsAction(SemanticsActions.OnClick)
            advance()
        }
        // The end is stored in the south.
        val end = waitFor(30) { StartLinePreference[app].pointA?.takeIf { it.latitude < 0 } }
        assertEquals(-54.5, end.latitude, 1e-6)
        assertEquals(10.2, end.longitude, 1e-6)
    }
}
