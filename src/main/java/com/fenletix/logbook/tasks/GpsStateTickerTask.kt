/*
 * Keeps a prompt to turn on GPS in step with the device's GPS provider by polling every second
 * from an AsyncTask until it is cancelled. While GPS is on, each tick on the UI thread hides the
 * button, or its enclosing TableRow. Otherwise the tick shows it unchecked with a blinking label.
 */
package com.fenletix.logbook.tasks

import android.location.LocationManager
import android.os.AsyncTask
import android.view.View
import android.widget.CompoundButton
import android.widget.TableRow
import com.fenletix.logbook.R
import com.fenletix.logbook.components.ApplicationComponent
import java.lang.ref.WeakReference
import javax.inject.Inject

class GpsStateTickerTask(applicationComponent: ApplicationComponent, compoundButton: CompoundButton? = null) : AsyncTask<Void, Void, Void>() {
    @Inject protected lateinit var locationManager: LocationManager

    private val compoundButton = WeakReference(compoundButton)
    /**
     * Never set to false, so only cancellation stops the loop.
     */
    private var enabled = true

    /**
     * Injection runs in the constructor, so locationManager is ready before the first tick.
     */
    init {
        applicationComponent.inject(this)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        while (enabled) {
            publishProgress()
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
            }
            if (isCancelled) break
        }
        return null
    }

    override fun onProgressUpdate(vararg values: Void?) {
        super.onProgressUpdate(*values)
        // When the button sits in a TableRow, the whole row is shown or hidden. Check state and
        // text still go to the button itself.
        compoundButton.get()?.let { button ->
            if (button.parent is TableRow) button.parent as View else button
        }?.let { view ->
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                view.visibility = View.GONE
            } else {
                compoundButton.get()?.let { button ->
                    button.isChecked = false
                    view.visibility = View.VISIBLE
                    // Swaps between the gps_turn_on text and an empty string on each tick, so the
                    // label blinks. A null text becomes empty.
                    button.text = button.text?.let {
                        if (it.isEmpty()) view.context.getString(R.string.gps_turn_on) else ""
                    } ?: ""
                }
            }
        }
    }
}
