/*
 * Converts between pixels and Dp: the composable forms read the current density, and the Density
 * extensions use their receiver.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Converts pixels to [Dp] with the current [LocalDensity]. */
@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

/** Converts pixels to [Dp] with the current [LocalDensity]. */
@Composable
fun Float.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

/** Converts [Dp] to pixels with the current [LocalDensity]. */
@Composable
fun Dp.toFloatPx(): Float = with(LocalDensity.current) { this@toFloatPx.toPx() }

fun Density.intPxToDp(px: Int): Dp = px.toDp()

/**
 * The JvmName is needed because the extension above compiles to a static intPxToDp(Density, int),
 * the same JVM signature as this function.
 */
@JvmName("intPxToDpOf")
fun intPxToDp(density: Density, px: Int): Dp = density.intPxToDp(px)

/**
 * Rounds to the nearest whole pixel; for example, 10.4 dp at density 2 gives 20.8 and then 21.
 */
fun Density.dpToIntPx(dp: Dp): Int = dp.roundToPx()

fun Density.dpToFloatPx(dp: Dp): Float = dp.toPx()

/** Rounds the coordinates to whole pixels, e.g. Offset(1.6, -0.4) gives IntOffset(2, 0). */
fun Offset.toIntOffset() = IntOffset(x.roundToInt(), y.roundToInt())
