/*
 * Coroutine block that writes the captured target A rotation through Log.wtf; when no target is
 * set, the message reads null.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class CompassPartLogTargetA(private val targetARotation: Double?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.wtf("XXX", "targetARotation=$targetARotation")
    }
}
