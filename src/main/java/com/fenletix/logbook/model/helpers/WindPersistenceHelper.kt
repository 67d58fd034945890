/*
 * Stores, per yacht, the best boat speed seen in each bucket of wind angle and wind speed as
 * WindProfile objects, and reads them back as speed-to-wind ratios per angle. setWindProfile
 * rounds a reading into its bucket and keeps that bucket's maximum. getWindProfile reduces the
 * buckets to one ratio per angle, and deleteWindProfile clears them. All three scope their query
 * to the ongoing trip's yacht plus profiles that have no yacht.
 */
package com.fenletix.logbook.model.helpers

import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.enrich
import com.fenletix.logbook.model.realm.WindProfile
import com.fenletix.logbook.model.realm.Yacht

private const val LOG_TAG = "WindPersistenceHelper"

/**
 * Get wind factors by wind angle
 */
fun PersistenceHelper.getWindProfile(reference: Wind = Wind.TRUE): Map<Int?, Double?> = use { realm ->
    // Load current trip
    val trip = ongoingTrip()
    val yacht: Yacht? = trip?.yacht
    // Each angle maps to the highest speed / windSpeed ratio among the current yacht's rows,
    // falling back to all loaded rows. For example, a yacht row of 6 kn in 12 kn wind (0.5) wins
    // over an unassigned row of 8 in 10 (0.8). Rows with zero wind speed are skipped, and an angle
    // left with none maps to null. With no yacht, the first filter matches the unassigned rows.
    realm.where(WindProfile::class.java)
            .beginGroup()
            .isNull("yacht")
            .or()
            .equalTo("yacht.id", yacht?.id)
            .endGroup()
            .equalTo("windReference", reference.name)
            .findAll()
            .groupBy(WindProfile::windAngle)
            .mapValues { entry ->
                // Prefer the profile of the current yacht, fall back to all matching profiles
                entry.value.filter { it.yacht?.id == yacht?.id && it.windSpeed > 0 }.map { it.speed / it.windSpeed }.maxOrNull()
                        ?: entry.value.filter { it.windSpeed > 0 }.map { it.speed / it.windSpeed }.maxOrNull()
            }
}

/**
 * Deletes, in one transaction, every profile without a yacht, every profile of the given yacht and
 * every profile of the ongoing trip's yacht.
 */
fun PersistenceHelper.deleteWindProfile(yacht: Yacht? = null) {
    use { realm ->
        realm.executeTransaction {
            realm.where(WindProfile::class.java)
                    .beginGroup()
                    .isNull("yacht")
                    .or()
                    .equalTo("yacht.id", yacht?.id)
                    .or()
                    .equalTo("yacht.id", ongoingTrip()?.yacht?.id)
                    .endGroup()
                    .findAll()
                    .deleteAllFromRealm()
        }
    }
}

fun PersistenceHelper.setWindProfile(windAngle: Double, windSpeed: Double, reference: Wind, speed: Double) {
    use { realm ->
        // Calculate parameters depending on angle and speed
        val windStep = 5.0 // 5 degree steps
        // Buckets the angle in 5 degree steps folded into 0..180. For example, -217 gives 43.4
        // steps, which rint turns into 43, so 215, mirrored to 145. rint rounds halves to the even
        // step, so 12.5 degrees gives 10.
        var roundedWindAngle = Math.rint(Math.abs(windAngle) / windStep) * windStep
        if (roundedWindAngle > 180) roundedWindAngle = 360.0 - roundedWindAngle
        // 12.34 kn becomes 12.3.
        val roundedWindSpeed = Math.rint(windSpeed * 10) / 10.0 // Round wind speed to 0.1 kn steps
        val trip = ongoingTrip()
        val yacht: Yacht? = trip?.yacht
        // Try to find profile
        val query = realm.where(WindProfile::class.java)
        // Without an ongoing trip yacht, the reading goes to the unassigned profiles; otherwise it
        // goes to that yacht's profiles.
        val profile = if (yacht == null) query.isNull("yacht")
        else query.equalTo("yacht.id", yacht.id)
        profile
                .equalTo("windAngle", roundedWindAngle.toInt())
                .equalTo("windSpeed", roundedWindSpeed)
                .equalTo("windReference", reference.name)
                .findFirst()
                .let { savedProfile ->
                    realm.executeTransaction {
                        try {
                            // A stored bucket's speed only grows, so weaker readings never lower
                            // the recorded best.
                            if (savedProfile != null) {
                                // Keep the max speed
                                savedProfile.speed = Math.max(savedProfile.speed, speed)
                                savedProfile.enrich()
                            } else {
                                realm.insertOrUpdate(WindProfile(
                                        windAngle = roundedWindAngle.toInt(),
                                        windSpeed = roundedWindSpeed,
                                        speed = speed,
                                        yacht = yacht,
                                        windReference = reference.name).enrich())
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
    }
}
