/*
 * Holds two units so that convert maps fromValue to toValue, reverse maps back, and null stays
 * null.
 */
package com.fenletix.android.commons.units

class UnitConverter<U: UnitInterface<U>>(val fromValue: U, val toValue: U) {
    fun convert(value: Double?): Double? = fromValue.convertToOrNull(toValue, value)

    fun reverse(value: Double?): Double? = toValue.convertToOrNull(fromValue, value)

}
