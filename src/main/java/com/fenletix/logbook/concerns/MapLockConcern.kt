package com.fenletix.logbook.concerns

import android.content.Context
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.logbook.preferences.MapPreferences
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * This is a map concern holding the Location/Heading/Tilt locks of the map. The lock state is persisted in the
 * Preference ([MapPreferences]) and is reported as unlocked while the map is paused.
 *
 * @property context [Context] instance
 */
@FragmentScope
class MapLockConcern @Inject constructor(private val context: Context) {

    /** Threading lock guarding the state modification */
    val lock = ReentrantReadWriteLock()

    /** Whether the map is paused */
    var paused: Boolean = false
        get() {
            // Reading under the read lock pairs with the write lock in the setter, so a lock
            // getter sees a consistent paused state.
            lock.read { return field }
        }
        set(value) {
            lock.write { field = value }
        }

    /** Whether the location should be locked */
    var locationLocked: Boolean = MapPreferences.LocationLocked.get(context)
        get() = lock.read {
            // A paused map always reports unlocked, but the stored field and preference keep their
            // value, so the lock is back after resume.
            !paused && field
        }
        set(value) = lock.write {
            // The preference is written first and the field second inside the write lock, so
            // readers never see the field ahead of the stored value.
            MapPreferences.LocationLocked.set(context, value)
            field = value
        }

    /** Whether the heading should be locked */
    var headingLocked: Boolean = MapPreferences.BearingLocked.get(context)
        get() = lock.read {
            !paused && field
        }
        set(value) = lock.write {
            MapPreferences.BearingLocked.set(context, value)
            field = value
        }

    /** Whether the tilt should be locked */
    var tiltLocked: Boolean = MapPreferences.TiltLocked.get(context)
        get() = lock.read {
            !paused && field
        }
        set(value) = lock.write {
            MapPreferences.TiltLocked.set(context, value)
            field = value
        }
}
