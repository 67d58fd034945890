/*
 * Captures every argument of autoSizedTextContent so the call can be made later as a function of a
 * Composer and an Int. The text, styling, size range, line limits and the four captured changed
 * values are fixed at construction. Only the Composer and changedFlags come from the caller, and
 * invoke appends them after the captured values in that order.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

class AutoSizedTextContentLambda(
    val text: String, val color: Long, val modifier: Modifier, val backgroundColor: Long, val stroke: Stroke?, val sizes: List<TextUnit>?, val status: SuggestedFontSizesStatus, val minSize: Long, val maxSize: Long, val stepSize: Long, val fontStyle: FontStyle?, val fontWeight: FontWeight?, val fontFamily: FontFamily?, val letterSpacing: Long, val textDecoration: TextDecoration?, val alignment: Alignment, val maxLines: Int, val softWrap: Boolean, val overflow: Int, val minLines: Int, val onTextLayout: Function1<Any?, Any?>?, val textStyle: TextStyle, val scale: Float, val changed: Int, val changed1: Int, val changed2: Int, val changed3: Int
) : Function2<Composer, Int, Any?> {
    /**
     * The same captured values are reused on each call, so a changed input needs a new instance.
     * Whatever autoSizedTextContent returns is passed back as is.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        return autoSizedTextContent(
            text,
            color,
            modifier,
            backgroundColor,
            stroke,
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
