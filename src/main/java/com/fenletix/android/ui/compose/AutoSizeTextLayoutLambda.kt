/*
 * Holds the inputs for sizing one piece of text inside a BoxWithConstraintsScope and exposes them
 * as a one-argument function of a candidate TextUnit. Every call forwards all ten captured values
 * plus that unit to autoSizeTextAtUnit and returns its result unchanged, so one instance can be
 * tried against many font sizes.
 */
package com.fenletix.android.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit

class AutoSizeTextLayoutLambda(
    val scope: BoxWithConstraintsScope, val text: AnnotatedString, val style: TextStyle, val scale: Float, val sizeIndex: Int, val direction: LayoutDirection, val softWrap: Boolean, val density: Density, val resolver: FontFamily.Resolver, val measurer: TextMeasurer
) : Function1<TextUnit, Any?> {
    /**
     * Nothing is cached here, so each size passed in is handled afresh.
     */
    override fun invoke(textUnit: TextUnit): Any? {
        return autoSizeTextAtUnit(
            scope = scope,
            text = text,
            style = style,
            scale = scale,
            sizeIndex = sizeIndex,
            direction = direction,
            softWrap = softWrap,
            density = density,
            resolver = resolver,
            measurer = measurer,
            textUnit = textUnit,
        )
    }
}
