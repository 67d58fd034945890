/*
 * Lets Compose save and restore a mutable LatLng state across recreation by encoding it as
 * "latitude;longitude" text.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import com.fenletix.android.sensors.data.LatLng

sealed class LatLngSaver<T : LatLng?> : Saver<MutableState<T>, String> {
    data object Required : LatLngSaver<LatLng>()
    data object Optional : LatLngSaver<LatLng?>()

    /**
     * Restore returns null unless both halves parse as doubles. For example, "1.5;2.0" gives
     * LatLng(1.5, 2.0).
     */
    override fun restore(value: String): MutableState<T>? =
        value.split(";", limit = 2).mapNotNull { it.toDoubleOrNull() }.takeIf { it.size == 2 }
            ?.let { mutableStateOf(LatLng(it[0], it[1]) as T) }

    override fun SaverScope.save(value: MutableState<T>): String =
        value.value?.let { "${it.latitude};${it.longitude}" } ?: ""
}
