/*
 * Saves a MutableState holding an IntSize as a "width;height" string and rebuilds it on restore;
 * Required and Optional share this logic and differ only in whether the held size may be null.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.IntSize

/**
 * Flexible saver for save/restore of a *nullable* [IntSize] using the [MutableState].
 * */
sealed class IntSizeSaver<T : IntSize?> : Saver<MutableState<T>, String> {
    data object Required : IntSizeSaver<IntSize>()
    data object Optional : IntSizeSaver<IntSize?>()

    override fun SaverScope.save(value: MutableState<T>): String {
        return value.value?.let { v -> "${v.width};${v.height}" } ?: ""
    }

    /**
     * A null size is saved as an empty string, which yields no numbers, so restore returns null
     * instead of a state.
     */
    override fun restore(value: String): MutableState<T>? {
        @Suppress("UNCHECKED_CAST")
        return value
            .split(";")
            .mapNotNull { it.toIntOrNull() }
            .takeIf { it.size == 2 }
            ?.let { mutableStateOf(IntSize(it[0], it[1])) } as MutableState<T>?
    }
}
