/*
 * Bridges the Compose geometry types Offset, Size and IntSize, and android.graphics.Point, with
 * conversions, containment tests and component-wise arithmetic. Each IntSize operator first
 * converts to a float Size, so its result is a Size, not an IntSize. A scalar Float operand is
 * applied to both components. Offset and Size convert into each other by pairing x with width and
 * y with height.
 */
package com.fenletix.android.ui.compose

import android.graphics.Point

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

fun IntSize.toOffset() = Offset(x = width.toFloat(), y = height.toFloat())
/**
 * toInt truncates toward zero, so Offset(-1.7f, 2.9f) becomes Point(-1, 2).
 */
fun Offset.toPoint() = Point(x.toInt(), y.toInt())

fun Offset.toSize() = Size(x, y)
fun Point.toOffset() = Offset(x.toFloat(), y.toFloat())

fun Size.toOffset() = Offset(width, height)

infix fun IntSize.contains(point: Offset): Boolean = toSize().contains(point)

operator fun IntSize.plus(value: Float) = toSize() + value
operator fun IntSize.plus(value: Size) = toSize() + value
operator fun IntSize.minus(value: Float) = toSize() - value
operator fun IntSize.minus(value: Size) = toSize() - value
operator fun IntSize.times(value: Float) = toSize() * value
operator fun IntSize.div(value: Float) = toSize() / value

/**
 * Adds the scalar to both axes, so Offset(1f, 2f) + 3f gives Offset(4f, 5f).
 */
operator fun Offset.plus(other: Float) = this + Offset(other, other)
operator fun Offset.plus(other: IntSize) = this + other.toOffset()
operator fun Offset.plus(other: Size) = this + other.toOffset()
operator fun Offset.minus(other: Float) = this - Offset(other, other)
operator fun Offset.minus(other: IntSize) = this - other.toOffset()
operator fun Offset.minus(other: Size) = this - other.toOffset()

fun abs(value: Offset) = Offset(abs(value.x), abs(value.y))

fun max(a: Offset, b: Offset) = Offset(max(a.x, b.x), max(a.y, b.y))
fun min(a: Offset, b: Offset) = Offset(min(a.x, b.x), min(a.y, b.y))

operator fun Point.times(value: Float) = toOffset() * value
operator fun Point.div(value: Float) = toOffset() / value

fun abs(value: Size) = Size(abs(value.width), abs(value.height))

/**
 * Both range ends are inclusive, so for Size(10f, 10f) the points (0,0) and (10,10) both count as
 * inside. A negative dimension gives an empty range, so no point is contained.
 */
infix fun Size.contains(point: Offset): Boolean = point.x in 0f..width && point.y in 0f..height
operator fun Size.plus(other: Float) = this + Size(other, other)
operator fun Size.plus(other: IntSize) = this + other.toSize()
operator fun Size.plus(other: Offset) = this + other.toSize()
operator fun Size.plus(other: Size) = Size(width = width + other.width, height = height + other.height)
operator fun Size.minus(other: Float) = this - Size(other, other)
operator fun Size.minus(other: IntSize) = this - other.toSize()
operator fun Size.minus(other: Offset) = this - other.toSize()
operator fun Size.minus(other: Size) = Size(width = width - other.width, height = height - other.height)
