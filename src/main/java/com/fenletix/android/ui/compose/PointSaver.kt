/*
 * Converts a Compose MutableState holding an android Point to an "x;y" string and back, so the
 * state can be saved.
 */
package com.fenletix.android.ui.compose

import android.graphics.Point
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

sealed class PointSaver<P : Point?> : Saver<MutableState<P>, String> {
    data object Required : PointSaver<Point>()
    data object Optional : PointSaver<Point?>()

    /**
     * Example: "3;-7" restores Point(3, -7), while "", "1;2;3" or any non-integer part gives null.
     */
    override fun restore(value: String): MutableState<P>? =
        value.split(";", limit = 2)
            .mapNotNull { it.toIntOrNull() }
            .takeIf { values -> values.size == 2 }
            ?.let { values -> mutableStateOf(Point(values[0], values[1]) as P) }

    /**
     * A null Point saves as "", which restore turns into null.
     */
    override fun SaverScope.save(value: MutableState<P>): String = value.value
        ?.let { point -> "${point.x};${point.y}" }
        ?: ""
}
