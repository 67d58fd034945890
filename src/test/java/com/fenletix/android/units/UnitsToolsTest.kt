/*
 * Checks the formatting and validation helpers of the units package. These are percentToFraction,
 * the compass checks for strings and ints, and a unit name read from the app's resources on a
 * plain application.
 */
package com.fenletix.android.units

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenletix.logbook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitsToolsTest {

    @Test
    fun percentsShowAsTheNearestLowerFraction() {
        // Without a denominator the result can be a fraction glyph: 70 gives ⅔ and 50 gives ½.
        assertEquals("⅔", 70.percentToFraction())
        assertEquals("½", 50.percentToFraction())
        // With a denominator given, the result is "n/d" text.
        assertEquals("4/4", 100.percentToFraction(4))
        assertEquals("1/4", 10.percentToFraction(4))
        assertEquals("0/3", 0.percentToFraction())
    }

    @Test
    fun compassValuesAreWholeDegreesBelow360() {
        // Valid compass text is a whole number from 0 to 359.
        assertTrue("359".validCompass())
        assertFalse("360".validCompass())
        assertFalse("-1".validCompass())
        // The string validator rejects null.
        assertFalse(compassStringValidator(null))
        assertTrue(compassIntValidator(0))
    }

    @Test
    fun unitNamesComeFromTheAppResources() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Resources resolve from the app's R even though the application is a plain Application.
        assertTrue(context.getString(R.string.nautical_miles).isNotBlank())
    }
}
