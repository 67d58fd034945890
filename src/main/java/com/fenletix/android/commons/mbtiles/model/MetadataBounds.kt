/*
 * Holds a box as left, bottom, right, top, clamping longitudes to -180..180 and latitudes to
 * -85..85 when built and after each extend. Its toString text is what parse reads back, and
 * equality and hashing both use that text.
 */
package com.fenletix.android.commons.mbtiles.model

import com.google.android.gms.maps.model.LatLngBounds

class MetadataBounds(left: Double = .0, bottom: Double = .0, right: Double = .0, top: Double = .0) {

	/**
	 * Out-of-range input is clamped, not rejected: a left of -200 becomes -180.
	 */
	var left: Double = if (left < -180) -180.0 else if (left > 180) 180.0 else left

		private set

	var bottom: Double = if (bottom < -85) -85.0 else if (bottom > 85) 85.0 else bottom

		private set

	var right: Double = if (right < -180) -180.0 else if (right > 180) 180.0 else right

		private set

	var top: Double = if (top < -85) -85.0 else if (top > 85) 85.0 else top

		private set

	companion object {

		fun parse(serialized: String): MetadataBounds {
			// Fewer than four elements throws an index error, and non-numeric text throws
			// NumberFormatException.
			val elements = serialized.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			return MetadataBounds(elements[0].toDouble(), elements[1].toDouble(), elements[2].toDouble(), elements[3].toDouble())
		}

		fun fromLatLngBounds(bounds: LatLngBounds): MetadataBounds {
			return MetadataBounds(bounds.southwest.longitude, bounds.southwest.latitude, bounds.northeast.longitude, bounds.northeast.latitude)
		}

	}

	/**
	 * Widens this box in place to the union of both: a left of 0 extended by a left of -5 gives
	 * -5.
	 */
	fun extend(bounds: MetadataBounds) {
		this.left = Math.min(this.left, bounds.left)
		this.bottom = Math.min(this.bottom, bounds.bottom)
		this.right = Math.max(this.right, bounds.right)
		this.top = Math.max(this.top, bounds.top)
		this.left = if (this.left < -180) -180.0 else if (this.left > 180) 180.0 else this.left
		this.bottom = if (this.bottom < -85) -85.0 else if (this.bottom > 85) 85.0 else this.bottom
		this.right = if (this.right < -180) -180.0 else if (this.right > 180) 180.0 else this.right
		this.top = if (this.top < -85) -85.0 else if (this.top > 85) 85.0 else this.top
	}

	override fun toString(): String {
		return "$left,$bottom,$right,$top";
	}

	override fun equals(other: Any?): Boolean {
		// Because this compares text, 0.0 and -0.0 count as unequal.
		return other != null && other.toString() == this.toString()
	}

	override fun hashCode(): Int {
		return toString().hashCode()
	}
}
