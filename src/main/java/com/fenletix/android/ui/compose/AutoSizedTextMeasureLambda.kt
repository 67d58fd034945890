/*
 * Freezes the arguments of autoSizedTextMeasure, including the annotated text and its inline
 * content map, into an object that can be called later with a Composer and an Int. It parallels
 * AutoSizedTextContentLambda but takes an AnnotatedString and inlineContent and places color after
 * modifier. invoke forwards the captured values in declared order, then the Composer and
 * changedFlags.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

class AutoSizedTextMeasureLambda(
    val text: AnnotatedString, val modifier: Modifier, val color: Long, val sizes: List<TextUnit>?, val status: SuggestedFontSizesStatus, val minSize: Long, val maxSize: Long, val stepSize: Long, val fontStyle: FontStyle?, val fontWeight: FontWeight?, val fontFamily: FontFamily?, val letterSpacing: Long, val textDecoration: TextDecoration?, val alignment: Alignment, val maxLines: Int, val softWrap: Boolean, val overflow: Int, val minLines: Int, val inlineContent: Map<*, *>?, val onTextLayout: Function1<Any?, Any?>?, val textStyle: TextStyle, val scale: Float, val changed: Int, val changed1: Int, val changed2: Int, val changed3: Int
) : Function2<Composer, Int, Any?> {
    /**
     * The argument order must match the parameters of autoSizedTextMeasure exactly. Several
     * neighbours share a type, such as the Long sizes and the Int limits, so a swap would still
     * compile.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        return autoSizedTextMeasure(
            text,
            modifier,
            color,
            sizes,
            status,
            minSize,
            maxSize,
            stepSize,
            fontStyle,
            fontWeight,
            fontFamily,
            letterSpacing,
            textDecoration,
            alignment,
            maxLines,
            softWrap,
            overflow,
            minLines,
            inlineContent,
            onTextLayout,
            textStyle,
            scale,
            changed,
            changed1,
            changed2,
            changed3,
            composer,
            changedFlags,
        )
    }
}
