/*
 * Builds the logbook logo once as a Compose ImageVector and keeps it in a file-private variable,
 * so later reads of Icons.Logo return that same instance. The image is a 108 by 108 unit rounded
 * square filled red, with four shapes painted over it in declaration order. Two black shapes come
 * first, then two white shapes that repeat their outlines shifted up and to the left, so a thin
 * black edge stays visible below and right of each white shape. A private preview composable draws
 * the result for the Compose tooling.
 */
package com.fenletix.logbook.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Lazily built logo vector image.
 */
private var _logo: ImageVector? = null

/**
 * Logbook logo vector image.
 */
val Icons.Logo: ImageVector
    get() {
        // After the first call the cached vector is returned without rebuilding; this getter is
        // the only code that assigns _logo.
        if (_logo != null) return _logo!!

        // Viewport and default size match, so at default size one path unit is one dp, e.g. the
        // corner radius of 12.75 units is drawn as 12.75 dp.
        _logo = ImageVector.Builder(
            name = "Logo",
            defaultWidth = 108.dp, defaultHeight = 108.dp,
            viewportWidth = 108f, viewportHeight = 108f
        ).apply {
            // The group has no transform, so its paths use viewport coordinates directly, and each
            // later path paints over the earlier ones.
            group {
                // The stroke colour has zero alpha, so the stroke width and line settings have no
                // visible effect and only the red fill shows.
                path(
                    fill = SolidColor(Color(0xFFC83737)), fillAlpha = 1f,
                    stroke = SolidColor(Color(0x00000000)), strokeAlpha = 1f,
                    strokeLineWidth = 1.07999f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f, pathFillType = PathFillType.EvenOdd
                ) {
                    // Straight edges stop 12.75 units short of each corner (95.25 is 108 minus
                    // 12.75), and each arcTo bends to the next edge with radius 12.75 to round
                    // that corner.
                    moveTo(12.75f, 0f)
                    lineTo(95.25f, 0f)
                    arcTo(12.75f, 12.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 108f, 12.75f)
                    lineTo(108f, 95.25f)
                    arcTo(12.75f, 12.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 95.25f, 108f)
                    lineTo(12.75f, 108f)
                    arcTo(12.75f, 12.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 95.25f)
                    lineTo(0f, 12.75f)
                    arcTo(12.75f, 12.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 12.75f, 0f)
                    close()
                }

                // Every command after moveToRelative is relative to the end point of the previous
                // segment, so shifting this moveToRelative moves the whole shape.
                path(
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f,
                    stroke = SolidColor(Color(0x00000000)), strokeAlpha = 1f, strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
                ) {
                    moveToRelative(38.33f, 93.11f)
                    curveToRelative(4.73f, -5.28f, 8.65f, -14.37f, 10.52f, -24.45f)
                    curveToRelative(1.49f, -8.02f, 1.96f, -14.95f, 1.79f, -26.39f)
                    curveToRelative(-0.14f, -9.51f, -0.49f, -14.61f, -1.55f, -22.45f)
                    curveToRelative(-0.33f, -2.44f, -0.56f, -4.46f, -0.52f, -4.51f)
                    curveToRelative(0.17f, -0.17f, 6.14f, 6.14f, 9.06f, 9.57f)
                    curveToRelative(12.08f, 14.16f, 19.16f, 26.52f, 21.36f, 37.26f)
                    curveToRelative(0.64f, 3.11f, 0.58f, 8.86f, -0.11f, 11.44f)
                    curveToRelative(-0.88f, 3.27f, -2.52f, 6.05f, -5.22f, 8.81f)
                    curveToRelative(-2.46f, 2.52f, -4.44f, 3.94f, -7.87f, 5.66f)
                    curveToRelative(-6.52f, 3.27f, -16.27f, 5.62f, -26.32f, 6.33f)
                    lineToRelative(-2.46f, 0.18f)
                    close()
                }

                // Second black shape; its stroke is transparent, so its outline is set only by the
                // curves below.
                path(
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f,
                    stroke = SolidColor(Color(0x00000000)), strokeAlpha = 1f, strokeLineWidth = 0.175f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
                ) {
                    moveToRelative(30.21f, 92.91f)
                    curveToRelative(0f, -0.09f, 0.84f, -1.84f, 1.87f, -3.89f)
                    curveToRelative(3.79f, -7.57f, 6.5f, -15.23f, 9.21f, -26.08f)
                    curveToRelative(2.47f, -9.85f, 4.77f, -22.28f, 6.08f, -32.87f)
                    curveToRelative(0.19f, -1.55f, 0.4f, -2.86f, 0.45f, -2.91f)
                    curveToRelative(0.21f, -0.21f, 0.47f, 7f, 0.46f, 13.01f)
                    curveToRelative(-0.03f, 21.56f, -5.01f, 38.98f, -13.97f, 48.82f)
                    curveToRelative(-1.85f, 2.04f, -4.11f, 4.19f, -4.11f, 3.92f)
                    close()
                }

                // Uses the same relative commands as the first black shape but starts 1.57 units
                // left and 1.87 units up (36.76 against 38.33, 91.24 against 93.11), so only that
                // offset strip of black stays uncovered.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1f,
                    stroke = SolidColor(Color(0xFFFFFFFF)), strokeAlpha = 1f, strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
                ) {
                    moveToRelative(36.76f, 91.24f)
                    curveToRelative(4.73f, -5.28f, 8.65f, -14.37f, 10.52f, -24.45f)
                    curveToRelative(1.49f, -8.02f, 1.96f, -14.95f, 1.79f, -26.39f)
                    curveToRelative(-0.14f, -9.51f, -0.49f, -14.61f, -1.55f, -22.45f)
                    curveToRelative(-0.33f, -2.44f, -0.56f, -4.46f, -0.52f, -4.51f)
                    curveToRelative(0.17f, -0.17f, 6.14f, 6.14f, 9.06f, 9.57f)
                    curveToRelative(12.08f, 14.16f, 19.16f, 26.52f, 21.36f, 37.26f)
                    curveToRelative(0.64f, 3.11f, 0.58f, 8.86f, -0.11f, 11.44f)
                    curveToRelative(-0.88f, 3.27f, -2.52f, 6.05f, -5.22f, 8.81f)
                    curveToRelative(-2.46f, 2.52f, -4.44f, 3.94f, -7.87f, 5.66f)
                    curveToRelative(-6.52f, 3.27f, -16.27f, 5.62f, -26.32f, 6.33f)
                    lineToRelative(-2.46f, 0.18f)
                    close()
                }

                // Copies the second black shape's commands from a start 1.56 units left and 1.87
                // units up (28.65 against 30.21, 91.04 against 92.91); changing either shape's
                // curves without the other would break this alignment.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1f,
                    stroke = SolidColor(Color(0xFFFFFFFF)), strokeAlpha = 1f, strokeLineWidth = 0.174569f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
                ) {
                    moveToRelative(28.65f, 91.04f)
                    curveToRelative(0f, -0.09f, 0.84f, -1.84f, 1.87f, -3.89f)
                    curveToRelative(3.79f, -7.57f, 6.5f, -15.23f, 9.21f, -26.08f)
                    curveToRelative(2.47f, -9.85f, 4.77f, -22.28f, 6.08f, -32.87f)
                    curveToRelative(0.19f, -1.55f, 0.4f, -2.86f, 0.45f, -2.91f)
                    curveToRelative(0.21f, -0.21f, 0.47f, 7f, 0.46f, 13.01f)
                    curveToRelative(-0.03f, 21.56f, -5.01f, 38.98f, -13.97f, 48.82f)
                    curveToRelative(-1.85f, 2.04f, -4.11f, 4.19f, -4.11f, 3.92f)
                    close()
                }
            }
        }.build()

        // The assignment above has just run, so _logo is set here.
        return _logo!!
    }

/**
 * Private and used only by the preview tooling, not by app code.
 */
@Preview
@Composable
private fun Preview() {
    // Padding keeps the rounded corners clear of the preview frame; the image draws at its default
    // 108 dp size.
    Box(modifier = Modifier.padding(12.dp)) {
        // The null contentDescription gives this image no text for accessibility services.
        Image(Icons.Logo, contentDescription = null)
    }
}
