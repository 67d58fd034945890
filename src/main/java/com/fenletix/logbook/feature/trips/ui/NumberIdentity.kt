/*
 * Function that returns its Number argument unchanged, as a no-op conversion.
 */
package com.fenletix.logbook.feature.trips.ui

object NumberIdentity : kotlin.jvm.functions.Function1<Number, Number> {
    override fun invoke(number: Number): Number = number
}
