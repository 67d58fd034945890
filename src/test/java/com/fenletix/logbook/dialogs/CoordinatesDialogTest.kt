/*
 * Checks, for CoordinatesDialog and CoordinatesRadiusDialog alike, that a granted location
 * permission adds the dialog to the LocationSensor's listeners and that dismissing the dialog
 * removes it. Both tests use one helper that injects a real LocationSensor through a proxied
 * FragmentComponent and shows the dialog in a Host activity. The helper then feeds in a granted
 * permission result and inspects the sensor's listenerMap before and after dismiss.
 */
package com.fenletix.logbook.dialogs

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.commons.RuntimeConfig
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.logbook.components.FragmentComponent
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Answers every Interaction call with null, so Host can satisfy the interface without behaviour of
 * its own.
 */
private val noInteraction = Proxy.newProxyInstance(Interaction::class.java.classLoader, arrayOf(Interaction::class.java)) { _, _, _ -> null } as Interaction

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoordinatesDialogTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** A screen of the app's older generation, which its dialogs need as their host. */
    class Host : FragmentActivity(), Interaction by noInteraction {
        // Sends invalidateOptionsMenu to FragmentActivity's implementation rather than to the
        // delegated noInteraction.
        override fun invalidateOptionsMenu() = super<FragmentActivity>.invalidateOptionsMenu()
    }

    @After
    fun endTesting() {
        // Switched on inside the helper and reset here, so later tests see the default.
        RuntimeConfig.testing = false
    }

    /**
     * The members injector sets the dialog's location sensor to the test's sensor.
     */
    @Test
    fun closingTheDialogStopsTheLocationUpdatesThatTheGrantStarted() =
        assertClosingStopsTheGrantedUpdates(CoordinatesDialog()) { dialog, sensor ->
            CoordinatesDialog_MembersInjector.injectLocationSensor(dialog, sensor)
        }

    @Test
    fun closingTheRadiusDialogStopsTheLocationUpdatesThatTheGrantStarted() =
        assertClosingStopsTheGrantedUpdates(CoordinatesRadiusDialog()) { dialog, sensor ->
            CoordinatesRadiusDialog_MembersInjector.injectLocationSensor(dialog, sensor)
        }

    private fun <D> assertClosingStopsTheGrantedUpdates(dialog: D, inject: (D, LocationSensor) -> Unit)
            where D : ComponentEnhancedDialogFragment, D : LocationListener {
        // The sensor's listeners are followed without starting the platform's location services.
        RuntimeConfig.testing = true
        // A real sensor on Robolectric's LocationManager.
        val locationSensor = LocationSensor(context, context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Granted at application level, so the sensor's permission checks pass.
        shadowOf(context).grantPermissions(*locationSensor.permissions.toTypedArray())
        // Only a call whose single argument is this dialog, the component's inject, gets the
        // sensor; all calls return null.
        dialog.component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentComponent::class.java)) { _, _, args ->
            if (args?.singleOrNull() === dialog) inject(dialog, locationSensor)
            null
        } as FragmentComponent
        val activity = Robolectric.buildActivity(Host::class.java).create().get()
        dialog.show(activity.supportFragmentManager, "coordinates")
        // Runs the show transaction so the dialog attaches and is shown before the grant.
        shadowOf(Looper.getMainLooper()).idle()

        // Delivers the result under the sensor's own request code, with each permission granted.
        dialog.onRequestPermissionsResult(locationSensor.requestCode, locationSensor.permissions.toTypedArray(),
            IntArray(locationSensor.permissions.size) { PackageManager.PERMISSION_GRANTED })
        // The grant must have registered the dialog as a listener.
        assertTrue(locationSensor.listenerMap.containsKey(dialog))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // After dismiss, the dialog must no longer be a listener.
        assertFalse(locationSensor.listenerMap.containsKey(dialog))
    }
}
