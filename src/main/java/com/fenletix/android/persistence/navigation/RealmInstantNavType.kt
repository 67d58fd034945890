/*
 * Carries a RealmInstant through navigation as a Long of epoch milliseconds, both in a Bundle and
 * in route text, so any sub-millisecond precision is lost on each trip.
 */
package com.fenletix.android.persistence.navigation

import android.os.Bundle
import androidx.navigation.NavType
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import io.realm.kotlin.types.RealmInstant

/**
 * Route argument type of a [RealmInstant], written as its milliseconds since the epoch.
 */
object RealmInstantNavType : NavType<RealmInstant>(isNullableAllowed = true) {

    /**
     * containsKey is checked because getLong returns 0 for a missing key, which would read as the
     * epoch.
     */
    override fun get(bundle: Bundle, key: String): RealmInstant? =
        if (bundle.containsKey(key)) bundle.getLong(key).toRealmInstant() else null

    override fun parseValue(value: String): RealmInstant = value.toLong().toRealmInstant()

    override fun serializeAsValue(value: RealmInstant): String = value.toDate().time.toString()

    override fun put(bundle: Bundle, key: String, value: RealmInstant) {
        bundle.putLong(key, value.toDate().time)
    }
}
