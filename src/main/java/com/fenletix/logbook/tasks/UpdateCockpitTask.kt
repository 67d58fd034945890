/*
 * Computes three cockpit figures for the ongoing trip on a background thread and passes them as
 * one Triple to onFinished on completion. The figures are the last log value plus the distance
 * travelled since the latest positioned entry, the mean of the entries' sog values, and the
 * largest sog value. The helper is held only weakly, so if it is gone every lookup yields null,
 * and a cancelled task reports three nulls.
 */
package com.fenletix.logbook.tasks

import android.os.AsyncTask
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.helpers.logEntries
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.support.latLng
import java.lang.ref.WeakReference

class UpdateCockpitTask(persistenceHelper: PersistenceHelper, private val onFinished: (Triple<Double?, Double?, Double?>) -> Unit) : AsyncTask<LatLng?, Void, Triple<Double?, Double?, Double?>>() {

    private val persistenceHelper = WeakReference(persistenceHelper)

    override fun doInBackground(vararg params: LatLng?): Triple<Double?, Double?, Double?> {
        val ongoingTrip = persistenceHelper.get()?.ongoingTrip()
        // Newest entry first because of the "!timestamp" sort; it is only used if it has both a
        // position and a log value, otherwise it is null.
        val lastLogEntry = ongoingTrip
            ?.let {
                persistenceHelper.get()?.logEntries(it, LogEntryAuto.BOTH, sortBy = "!timestamp")
            }
            ?.run { firstOrNull() }
            ?.takeIf { it.latLng() != null && it.log != null }
        val distanceShort = params
            .firstOrNull()
            ?.let { currentLatLng -> lastLogEntry?.run {
                // Example: log 12.5 and 0.3 nautical miles from that entry's position to the
                // current one gives 12.8; a missing current position gives null.
                latLng()?.distanceFrom(currentLatLng, LengthUnit.NAUTICAL_MILE)?.let { log?.plus(it) } }
            }
        // The entries are queried again here and once more for maxSpeed. Entries without sog are
        // skipped, and if none remain average() returns NaN, which is turned into null.
        val speed = ongoingTrip
            ?.let {
                persistenceHelper.get()?.logEntries(it, LogEntryAuto.BOTH, sortBy = "!timestamp")
            }
            ?.mapNotNull { it.sog }
            ?.average()
            ?.takeIf { !it.isNaN() && !it.isInfinite() }
        val maxSpeed = ongoingTrip
            ?.let { persistenceHelper.get()?.logEntries(it, LogEntryAuto.BOTH, sortBy = "!timestamp") }
            ?.mapNotNull { it.sog }
            ?.maxOrNull()
        return Triple(distanceShort, speed, maxSpeed)
    }

    override fun onPostExecute(result: Triple<Double?, Double?, Double?>) {
        super.onPostExecute(result)
        onFinished(result)
    }

    /**
     * Gives the caller a result even when onPostExecute never runs.
     */
    override fun onCancelled() {
        super.onCancelled()
        onFinished(Triple(null, null, null))
    }

}
