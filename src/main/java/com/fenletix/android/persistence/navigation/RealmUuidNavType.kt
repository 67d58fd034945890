/*
 * Carries a RealmUUID through navigation as its string form in a Bundle and parses it back with
 * RealmUUID.from.
 */
package com.fenletix.android.persistence.navigation

import android.os.Bundle
import androidx.navigation.NavType
import io.realm.kotlin.types.RealmUUID

/**
 * Route argument type of a [RealmUUID], written as its string form.
 */
object RealmUuidNavType : NavType<RealmUUID>(isNullableAllowed = true) {

    /**
     * A missing key or a null string yields null, which isNullableAllowed permits.
     */
    override fun get(bundle: Bundle, key: String): RealmUUID? =
        bundle.getString(key)?.let { RealmUUID.from(it) }

    override fun parseValue(value: String): RealmUUID = RealmUUID.from(value)

    override fun put(bundle: Bundle, key: String, value: RealmUUID) {
        bundle.putString(key, value.toString())
    }
}
