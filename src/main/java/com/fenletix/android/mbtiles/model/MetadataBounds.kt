/*
 * Box of map bounds whose edges are clamped on construction and change only through extend.
 * Equality and hashing go through the text form, so two boxes are equal exactly when they print
 * the same.
 */
package com.fenletix.android.mbtiles.model

/**
 * Bounds in degrees ordered left, bottom, right, top. Longitudes are clamped to [-180, 180] and
 * latitudes to [-85, 85]; the text form is "left,bottom,right,top".
 */
class MetadataBounds(left: Double = .0, bottom: Double = .0, right: Double = .0, top: Double = .0) {

	/**
	 * For example, MetadataBounds(-200.0, -90.0, 200.0, 90.0) prints "-180.0,-85.0,180.0,85.0".
	 */
	var left: Double = left.coerceIn(-180.0, 180.0)
		private set

	var bottom: Double = bottom.coerceIn(-85.0, 85.0)
		private set

	var right: Double = right.coerceIn(-180.0, 180.0)
		private set

	var top: Double = top.coerceIn(-85.0, 85.0)
		private set

	/** Grows this box to cover both boxes. */
	fun extend(bounds: MetadataBounds) {
		// No clamping is needed here, since both boxes were already clamped when they were built.
		left = minOf(left, bounds.left)
		bottom = minOf(bottom, bounds.bottom)
		right = maxOf(right, bounds.right)
		top = maxOf(top, bounds.top)
	}

	override fun toString(): String = "$left,$bottom,$right,$top"

	override fun equals(other: Any?): Boolean = other is MetadataBounds && other.toString() == toString()

	override fun hashCode(): Int = toString().hashCode()

	companion object {
		/** Parses "left,bottom,right,top". */
		fun parse(serialized: String): MetadataBounds =
			serialized.split(",").map { it.trim().toDouble() }.let { MetadataBounds(it[0], it[1], it[2], it[3]) }
	}
}
