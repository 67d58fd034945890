/*
 * Checks that the coach service speaks the speed over ground: the cockpit is fed fixes, the speed
 * cell's coach offer is dismissed through its demo, the service is started and the engine's init
 * is completed by hand. The worked value is 4 m/s × 3600 / 1852 ≈ 7.78 kn, shown and spoken as
 * 7.8.
 */
package com.fenletix.logbook.feature.coach

import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoachServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun theCoachSpeaksTheSpeedOverGround(): Unit = with(run) {
        start()
        // The cockpit's cells listen a moment after the screen shows: fixes go on until the speed shows.
        fixesUntil(54.5, 10.2, speed = 4f, bearing = 90f) { runCatching { instrument("SOG", "7.8", 1) }.getOrNull() }
        // A tap on the cockpit's speed cell offers the coach; without premium its demo runs once.
        clickTag("INSTRUMENT:SOG")
        clickTag("DEMO_DIALOG_DISMISS")
        startService(CoachService::class.java)
        // The engine is ready: it tells the coach, which then speaks the speed of the fixes it hears.
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        // 4 m/s in knots.
        assertEquals("7.8", fixesUntil(54.51, 10.2, speed = 4f) { speech.lastSpokenText })
    }
}
