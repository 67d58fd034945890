/*
 * Coroutine block that writes the captured target B rotation through Log.wtf; when no target is
 * set, the message reads null.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class CompassPartLogTargetB(private val targetBRotation: Double?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.wtf("XXX", "targetBRotation=$targetBRotation")
    }
}
