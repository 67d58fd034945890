/*
 * Formats, as plain text, the distance in nautical miles between the current location and the
 * position of the ongoing trip's newest log entry, computed in the background. The result goes to
 * onFinished. Both the context and the helper are weak references, and it is null if either is
 * gone, there is no usable entry, or no location was passed.
 */
package com.fenletix.logbook.tasks

import android.content.Context
import android.location.Location
import android.os.AsyncTask
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.toLatLng
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.helpers.ApplicationPersistenceHelper
import com.fenletix.logbook.model.helpers.logEntries
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.support.latLng
import java.lang.ref.WeakReference

class UpdateLocationTask(private val context: WeakReference<Context>,
                         private val persistenceHelper: WeakReference<ApplicationPersistenceHelper>,
                         private val onFinished: (String?) -> Unit) : AsyncTask<Location, Void, String?>() {
    override fun doInBackground(vararg params: Location?): String? {
        val ongoingTrip = persistenceHelper.get()?.ongoingTrip()
        // The newest entry is used only if it has both a position and a log value, even though
        // only its position is read below.
        val lastLogEntry = ongoingTrip
            ?.let {
                persistenceHelper.get()?.logEntries(it, LogEntryAuto.BOTH, sortBy = "!timestamp")
            }
            ?.run { firstOrNull() }
            ?.takeIf { it.latLng() != null && it.log != null }
        val currentLocation = params.firstOrNull()
        val currentLatLng = currentLocation?.toLatLng()
        val lastLatLng = lastLogEntry?.latLng()
        // A null value here means there is nothing to compare.
        val speed = if (currentLocation != null && currentLatLng != null && lastLatLng != null)
                        lastLatLng.distanceFrom(currentLatLng, LengthUnit.NAUTICAL_MILE)
            else null
        // Formatting needs a live Context, so a collected context yields null even when a distance
        // exists.
        return context.get()?.let { speed?.formatDistance(it, Decoration.PLAIN) }
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        onFinished(result)
    }

    /**
     * Reports null so the caller always receives exactly one callback.
     */
    override fun onCancelled() {
        super.onCancelled()
        onFinished(null)
    }

}
