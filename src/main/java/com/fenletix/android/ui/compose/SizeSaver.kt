package com.fenletix.android.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

sealed class SizeSaver<T : Size?> : Saver<MutableState<T>, String> {

    override fun restore(value: String): MutableState<T>? {
        // The text is split once on ";" and any part that is not a number is dropped, so only
        // two numeric parts give a state.
        val args = value.split(";", limit = 2).mapNotNull { it.toFloatOrNull() }
        // For any other input, including the empty string, null is returned.
        return if (args.size == 2) @Suppress("UNCHECKED_CAST") mutableStateOf(Size(args[0], args[1]) as T) else null
    }

    /**
     * Saved as "width;height", or as an empty string when the state holds null.
     */
    override fun SaverScope.save(value: MutableState<T>): String =
        value.value?.let { "${it.width};${it.height}" } ?: ""

    data object Required : SizeSaver<Size>()

    data object Optional : SizeSaver<Size?>()

}
