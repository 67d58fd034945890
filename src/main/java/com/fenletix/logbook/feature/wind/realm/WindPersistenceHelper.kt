/*
 * Keeps a Realm table of boat speed per wind angle and wind speed, scoped to the ongoing trip's
 * yacht. Writes snap the angle to 5-degree steps folded into 0..180 and the wind speed to tenths,
 * and keep only the highest speed per cell. Reads stream matching rows as LiveData, giving per
 * angle the best speed-to-wind-speed ratio.
 */
package com.fenletix.logbook.feature.wind.realm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.fenletix.android.persistence.enrich
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import kotlin.math.abs
import kotlin.math.max

private const val LOG_TAG = "WindPersistenceHelper"

/**
 * Observe wind profile table
 */
@Suppress("UNCHECKED_CAST")
fun Realm.getWindProfileLiveData(reference: Wind = Wind.TRUE): LiveData<Map<Int, Double?>> = liveData {
    // The yacht is resolved once when collection starts, so a later trip change does not re-scope
    // this stream.
    val yachtId = this@getWindProfileLiveData.ongoingTrip()?.yacht?.id
    query<WindProfile>("(yachtId == nil OR yachtId == $0)", yachtId)
            .query("windReference == $0", reference.name)
            .asFlow()
            .collect { change ->
                emit(change.list.groupBy { it.windAngle.toInt() }
                        .mapValues {
                            // Rows with zero wind speed are skipped to avoid dividing by zero.
                            // Current-yacht rows win, and yacht-less rows count only when none
                            // exist: 6 kn in 12 kn of wind gives 0.5. With no usable rows the
                            // angle maps to null.
                            it.value.filter { wp -> wp.yachtId == yachtId && wp.windSpeed > 0 }
                                    .maxOfOrNull { wp -> wp.speed / wp.windSpeed }
                                    ?: it.value.filter { wp -> wp.windSpeed > 0 }.maxOfOrNull { wp -> wp.speed / wp.windSpeed }
                        })
            }
}

/**
 * Delete wind profile table
 */
fun MutableRealm.deleteWindProfile(yacht: Yacht? = null): RealmResults<WindProfile> {
    val yachtId = yacht?.id
    val currentYacht = this.ongoingTrip()?.yacht?.id
    // Removes yacht-less rows plus those of the given yacht and of the current yacht.
    val wind = query<WindProfile>("(yachtId == nil OR yachtId == $0 OR yachtId == $1)", yachtId, currentYacht).find()
    delete(wind)
    return wind
}

/**
 * Add or update wind profile for testing
 */
fun MutableRealm.setTestWindProfile(windAngle: Double, windSpeed: Double, reference: Wind, speed: Double) {
    setWindProfile(windAngle, windSpeed, reference, speed)
}

/**
 * Add or update wind profile
 */
fun MutableRealm.setWindProfile(windAngle: Double, windSpeed: Double, reference: Wind, speed: Double) {
    // Example: -212 becomes 212, then 42.4 rounds to 42, giving 210 and then 150. Math.rint rounds
    // halves to even, so 12.5 degrees gives 10.
    val angle = (Math.rint(abs(windAngle) / 5) * 5)
                    .let { if (it > 180) 360 - it else it }
                    .toInt() // 0, 5, 10, ...
    // Example: 7.46 becomes 74.6, which rounds to 75, giving 7.5.
    val windSpd = Math.rint(windSpeed * 10) / 10 // 0.0, 0.1, ...
    val yachtId = this.ongoingTrip()?.yacht?.id
    // findLatest turns the frozen query result into this transaction's live object so it can be
    // modified.
    var wind = query<WindProfile>("yachtId == $0", yachtId)
            .query("windAngle == $0", angle)
            .query("windSpeed == $0", windSpd)
            .query("windReference == $0", reference.name)
            .first()
            .find()
            ?.let { findLatest(it) }
    try {
        if (wind == null) {
            wind = WindProfile(yachtId = yachtId,
                    windReference = reference.name,
                    windAngle = angle,
                    windSpeed = windSpd,
                    speed = speed)
                    .enrich()
            copyToRealm(wind, UpdatePolicy.ALL)
        } else if (wind.speed <= speed) {
            // Reached only when the new speed is at least the stored one, so lower readings never
            // overwrite a record.
            wind.speed = max(wind.speed, speed)
            wind.enrich()
        }
    } catch (e: IllegalStateException) {
        if (AppRegistry.DEBUG) {
            Log.w(LOG_TAG, e.message, e)
        }
    }
}
