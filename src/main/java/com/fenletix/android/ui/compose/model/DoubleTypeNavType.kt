/*
 * Lets navigation arguments carry non-null Doubles, kept in bundles as doubles and parsed from
 * route text.
 */
package com.fenletix.android.ui.compose.model

import android.os.Bundle
import androidx.navigation.NavType

object DoubleTypeNavType : NavType<Double>(isNullableAllowed = false) {

    /**
     * A missing key yields null.
     */
    override fun get(bundle: Bundle, key: String): Double? =
        if (bundle.containsKey(key)) bundle.getDouble(key) else null

    /**
     * Text that is not a number throws NumberFormatException.
     */
    override fun parseValue(value: String): Double = value.toDouble()

    override fun put(bundle: Bundle, key: String, value: Double) {
        bundle.putDouble(key, value)
    }
}
