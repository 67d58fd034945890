/*
 * Coroutine block that ignores its scope and writes the captured compass rotation to the Android
 * log through Log.wtf.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class CompassPartLogCompassRotation(private val compassRotation: Double) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.wtf("XXX", "compassRotation=$compassRotation")
    }
}
