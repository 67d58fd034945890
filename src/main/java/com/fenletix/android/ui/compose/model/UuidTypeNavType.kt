/*
 * Navigation argument type that keeps a UUID as a string in a Bundle and parses it from route
 * text.
 */
package com.fenletix.android.ui.compose.model

import android.os.Bundle
import androidx.navigation.NavType
import com.fenletix.android.support.toUuidOrNull
import java.util.UUID

object UuidTypeNavType : NavType<UUID>(isNullableAllowed = true) {

    /**
     * A missing key gives null; unlike parseValue, which throws on bad text, a stored string goes
     * through toUuidOrNull.
     */
    override fun get(bundle: Bundle, key: String) =
        if (bundle.containsKey(key)) bundle.getString(key)?.toUuidOrNull() else null

    override fun parseValue(value: String) =
        UUID.fromString(value)

    override fun put(bundle: Bundle, key: String, value: UUID) {
        bundle.putString(key, value.toString())
    }
}
