/*
 * Checks the commons module's data-binding layouts by inflating them directly and handing the
 * views to their binding implementation classes with an empty component. The list row test sets
 * fields on an ItemPresenter and reads the resulting text and visibility, including a change after
 * binding, and checks that row clicks reach the presenter's callback. The coordinates tests
 * initialize the coordinate part from a LatLng, read the degree, minute, second and fraction
 * fields, and rebuild the LatLng from them. The coordinate format is a stored preference, so it is
 * reset after every test.
 */
package com.fenletix.android.commons.databinding

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.commons.R
import com.fenletix.android.commons.model.ItemPresenter
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.getLatLng
import com.fenletix.android.commons.support.initialize
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The bindings' static inflate() goes through DataBindingUtil, whose mapper (androidx.databinding.DataBinderMapperImpl,
// written by the data-binding compiler) is not in the build yet; so the app's layout is inflated and handed to the
// binding class the mapper would pick for it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {

    /**
     * Wrapped in the app's theme so that theme attributes referenced by the layouts resolve during
     * inflation.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_SailExpert)

    // The app's DataBindingComponent has no getters (its binding adapters are all static), so any instance serves.
    private val component = object : DataBindingComponent {}

    /**
     * With no parent the root keeps no layout params from its XML; the tests only read the
     * binding's child views.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    /**
     * The seconds test stores DEG_MIN_SEC; resetting after each test keeps DEG_MIN as the default
     * the other test expects.
     */
    @After
    fun resetLocationFormat() {
        UnitPreferences.LocationFormat.reset(context)
    }

    @Test
    fun listRowShowsWhatItsPresenterHoldsAndHidesTheRest() {
        val binding = ItemBindingImpl(component, inflate(R.layout.item))
        // Only title, line2, multiSelect and button1 are set; the asserts expect every unset field
        // to hide its view.
        val presenter = ItemPresenter(context, "trip").apply {
            title = "Evening sail"
            line2 = "12 nm"
            multiSelect = true
            button1 = ColorDrawable()
        }
        // Setting the presenter only schedules the binding; executePendingBindings applies it at
        // once so the views can be read right away.
        binding.presenter = presenter
        binding.executePendingBindings()

        assertEquals("Evening sail", binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.title.visibility)
        assertEquals(View.GONE, binding.line1.visibility)
        assertEquals("12 nm", binding.line2.text.toString())
        assertEquals(View.VISIBLE, binding.checkbox.visibility)
        assertEquals(View.GONE, binding.radio.visibility)
        assertEquals(View.VISIBLE, binding.button1.visibility)
        assertEquals(View.GONE, binding.button2.visibility)
        // No progress value keeps the bar's room (INVISIBLE); no circle hides it.
        assertEquals(View.INVISIBLE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.progressCircle.visibility)

        // The change shows on the next executePendingBindings without setting the presenter again,
        // so the binding follows the presenter's multiSelect.
        presenter.multiSelect = false
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.checkbox.visibility)
        assertEquals(View.VISIBLE, binding.radio.visibility)
    }

    @Test
    fun rowButtonsReportTheirItemAndTheirId() {
        val binding = ItemBindingImpl(component, inflate(R.layout.item))
        val actions = mutableListOf<Pair<String, Int>>()
        // The trailing lambda receives the presenter's item and the id of the clicked view; each
        // click appends one pair.
        binding.presenter = ItemPresenter(context, "trip") { item: String, id -> actions += item to id }
        binding.executePendingBindings()

        // performClick runs the view's click listener synchronously, so both actions are recorded,
        // in click order, before the assert.
        binding.button2.performClick()
        binding.checkbox.performClick()

        assertEquals(listOf("trip" to R.id.button2, "trip" to R.id.checkbox), actions)
    }

    @Test
    fun coordinatesSplitIntoDegreesMinutesAndTenThousandthsOfAMinute() {
        // Only one part_coordinates layout stands in res/; its ids are the ones every variant's binding looks up.
        val binding = PartCoordinatesBindingLandImpl(component, inflate(R.layout.part_coordinates))
        // 48.125 gives 48 degrees and 0.125 × 60 = 7.5 minutes, i.e. 7 minutes and 0.5 minute as
        // 5000 ten-thousandths; −16.375 gives 16, 22.5 → 22 and 5000, with the sign carried by the
        // West radio.
        binding.initialize(LatLng(48.125, -16.375))

        // DEG_MIN is the default format: no seconds, and the fraction field is labelled as minutes.
        assertEquals(context.getString(R.string.minute), binding.latSecondsSymbol.text.toString())
        assertEquals(View.GONE, binding.numberLatSeconds.visibility)
        assertEquals(listOf(48, 7, 5000), listOf(binding.numberLatDegrees.value, binding.numberLatMinutes.value, binding.numberLatMilli.value))
        assertEquals(listOf(16, 22, 5000), listOf(binding.numberLngDegrees.value, binding.numberLngMinutes.value, binding.numberLngMilli.value))
        assertEquals(true, binding.radioLatNorth.isChecked)
        assertEquals(true, binding.radioLngWest.isChecked)

        // getLatLng rebuilds each value from the fields and the hemisphere radios, so the round
        // trip must return the same degrees within 1e-9.
        val back = binding.getLatLng()
        assertEquals(48.125, back.latitude, 1e-9)
        assertEquals(-16.375, back.longitude, 1e-9)
    }

    @Test
    fun withSecondsTheFractionCountsTenThousandthsOfASecond() {
        // Stored before inflating and initializing, so the binding uses the seconds format from
        // the start.
        UnitPreferences.LocationFormat.set(context, CoordinatesFormat.DEG_MIN_SEC)
        val binding = PartCoordinatesBindingLandImpl(component, inflate(R.layout.part_coordinates))
        // −48.125 gives 48 degrees and 7.5 minutes; with seconds the half minute becomes 30
        // seconds, leaving 0 ten-thousandths, and the negative latitude checks South.
        binding.initialize(LatLng(-48.125, 16.375))

        assertEquals(context.getString(R.string.second), binding.latSecondsSymbol.text.toString())
        assertEquals(View.VISIBLE, binding.numberLatSeconds.visibility)
        assertEquals(listOf(48, 7, 30, 0), listOf(binding.numberLatDegrees.value, binding.numberLatMinutes.value,
            binding.numberLatSeconds.value, binding.numberLatMilli.value))
        assertEquals(true, binding.radioLatSouth.isChecked)

        val back = binding.getLatLng()
        assertEquals(-48.125, back.latitude, 1e-9)
        assertEquals(16.375, back.longitude, 1e-9)
    }
}
