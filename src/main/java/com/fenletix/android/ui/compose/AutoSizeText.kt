/*
 * Picks a font size by measuring the text at descending sizes until one fits, then draws it at
 * that size. AutoSizeText runs inside BoxWithConstraints so the incoming constraints are known,
 * and it steps down from maxSize by stepSize. autoSizeTextAtUnit does one measurement: it takes
 * the width from the constraints, caps the line count, and compares the resulting height
 * afterwards.
 */
package com.fenletix.android.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text set at the largest font size between [minSize] and [maxSize] (in [stepSize] steps) that fits the space given.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    style: TextStyle = LocalTextStyle.current,
    minSize: TextUnit = 6.sp,
    maxSize: TextUnit = 100.sp,
    stepSize: TextUnit = 1.sp
) = BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
    // fits is called once per candidate size, and its answer is compared with true, so any other
    // result counts as not fitting.
    val fits = AutoSizeTextLayoutLambda(this, AnnotatedString(text), style, 1f, maxLines, LocalLayoutDirection.current, softWrap,
        LocalDensity.current, LocalFontFamilyResolver.current, rememberTextMeasurer())
    // The search is cached per text, style, constraints and maxLines. Changing softWrap or the
    // size bounds alone does not start a new search.
    val size = remember(text, style, constraints, maxLines) {
        // With the defaults the candidates are 100, 99 and so on down to 6 sp, at most 95
        // measurements. If none fits, minSize is used without being checked.
        generateSequence(maxSize.value) { it - stepSize.value }.takeWhile { it >= minSize.value }
            .map { it.sp }.firstOrNull { fits(it) == true } ?: minSize
    }
    Text(text = text, color = color, maxLines = maxLines, softWrap = softWrap, style = style.copy(fontSize = size))
}

/** Whether [text] at [textUnit] times [scale] fits the constraints of [scope] within [sizeIndex] lines. */
fun autoSizeTextAtUnit(
    scope: BoxWithConstraintsScope, text: AnnotatedString, style: TextStyle, scale: Float, sizeIndex: Int,
    direction: LayoutDirection, softWrap: Boolean, density: Density, resolver: FontFamily.Resolver,
    measurer: TextMeasurer, textUnit: TextUnit
): Boolean {
    // Only maxWidth is constrained, so the height is unbounded and can be measured in full and
    // compared next. sizeIndex caps the number of lines.
    val result = measurer.measure(text, style.copy(fontSize = textUnit * scale), softWrap = softWrap, maxLines = sizeIndex,
        constraints = Constraints(maxWidth = scope.constraints.maxWidth), layoutDirection = direction, density = density,
        fontFamilyResolver = resolver)
    // Text fits only when neither the line cap nor the width cuts it off and its height stays
    // within the box.
    return !result.hasVisualOverflow && result.size.height <= scope.constraints.maxHeight
}
