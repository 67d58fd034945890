/*
 * Binds a pair of units so convert maps fromValue to toValue and reverse maps back, while the
 * nullable overloads return null for null.
 */
package com.fenletix.android.units

class UnitConverter<U : UnitInterface<U>>(val fromValue: U, val toValue: U) {
	fun convert(value: Double?): Double? = fromValue.convertToOrNull(toValue, value)
	fun convert(value: Double): Double = fromValue.convertTo(toValue, value)
	fun reverse(value: Double?): Double? = toValue.convertToOrNull(fromValue, value)
	fun reverse(value: Double): Double = toValue.convertTo(fromValue, value)
}
