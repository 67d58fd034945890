/*
 * Saves a MutableState holding an Offset as an "x;y" string and rebuilds it on restore; Required
 * and Optional share this logic and differ only in whether the held offset may be null.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset

/**
 * Flexible saver for save/restore of a *nullable* [Offset] using the [MutableState].
 * */
sealed class OffsetSaver<T : Offset?> : Saver<MutableState<T>, String> {
    data object Required : OffsetSaver<Offset>()
    data object Optional : OffsetSaver<Offset?>()

    override fun SaverScope.save(value: MutableState<T>): String {
        return value.value?.let { v -> "${v.x};${v.y}" } ?: ""
    }

    /**
     * Offset(1.5f, 2f) is saved as "1.5;2.0", which parses back to both floats. The empty string
     * saved for null gives no numbers, so restore returns null.
     */
    override fun restore(value: String): MutableState<T>? {
        @Suppress("UNCHECKED_CAST")
        return value
            .split(";")
            .mapNotNull { it.toFloatOrNull() }
            .takeIf { it.size == 2 }
            ?.let { mutableStateOf(Offset(it[0], it[1])) } as MutableState<T>?
    }
}
