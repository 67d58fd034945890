package com.fenletix.android.ui.compose

/** A point of a graph. */
data class DataPoint(override val x: Double, override val y: Double) : DataPointInterface
