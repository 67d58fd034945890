/*
 * Holds a fixed set of screen data, callbacks, FAB properties, flags and four integers, and
 * exposes them as a two-argument function. Each call forwards every stored value, in declaration
 * order, to listWrapperLambda17, followed by its own two arguments.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.runtime.Composer
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.model.FabProperties

class ListWrapperExternalLambda17(
        private val context: ScreenContext,
        private val list: List<*>,
        private val callback2: (Any?) -> Any?,
        private val label: String,
        private val callback4: (Any?) -> Any?,
        private val collection: Collection<*>,
        private val callback6: (Any?) -> Any?,
        private val extra: Any?,
        private val callback8: (Any?, Any?) -> Any?,
        private val callback9: (Any?, Any?) -> Any?,
        private val callback10: (Any?, Any?) -> Any?,
        private val flag1: Boolean,
        private val fabProperties: FabProperties,
        private val fabProperties1: FabProperties,
        private val flag2: Boolean,
        private val flag3: Boolean,
        private val callback16: (Any?) -> Any?,
        private val callback17: (Any?) -> Any?,
        private val callback18: (Any?) -> Any?,
        private val callback19: (Any?) -> Any?,
        private val callback20: (Any?) -> Any?,
        private val callback21: (Any?) -> Any?,
        private val callback22: (Any?, Any?) -> Any?,
        private val callback23: (Any?) -> Any?,
        private val extraList: List<*>,
        private val itemContent: (Any?, Any?, Any?, Any?, Any?) -> Any?,
        private val first: Int,
        private val second: Int,
        private val third: Int,
        private val fourth: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is cast to a nullable Composer, so null is accepted; p2 must be a non-null Int, or the
     * cast throws before listWrapperLambda17 runs. The result is whatever listWrapperLambda17
     * returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = listWrapperLambda17(context, list, callback2, label, callback4, collection, callback6, extra, callback8, callback9, callback10, flag1, fabProperties, fabProperties1, flag2, flag3, callback16, callback17, callback18, callback19, callback20, callback21, callback22, callback23, extraList, itemContent, first, second, third, fourth, p1 as Composer?, p2 as Int)
}
