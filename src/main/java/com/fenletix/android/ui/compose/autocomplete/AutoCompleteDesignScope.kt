/*
 * The properties are mutable so a design block can assign them in place; the interface itself sets
 * no values.
 */
package com.fenletix.android.ui.compose.autocomplete

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Look of the suggestion box of an auto complete field. */
interface AutoCompleteDesignScope {
    var boxWidthPercentage: Float
    var shouldWrapContentHeight: Boolean
    var boxMaxHeight: Dp
    var boxBorderStroke: BorderStroke
    var boxShape: Shape
}
