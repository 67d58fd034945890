/*
 * A pair whose two parts can be reassigned, with equality and hashing by value.
 */
package com.fenletix.android.support

data class MutablePair<A, B>(var first: A, var second: B) {

	override fun toString(): String = "($first, $second)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MutablePair<*, *>) return false
		if (first != other.first) return false
		if (second != other.second) return false
		return true
	}

	override fun hashCode(): Int {
		// Null parts hash as 0. For example, (null, 5) gives 31 * 0 + 5 = 5.
		var result = first?.hashCode() ?: 0
		result = 31 * result + (second?.hashCode() ?: 0)
		return result
	}

}
