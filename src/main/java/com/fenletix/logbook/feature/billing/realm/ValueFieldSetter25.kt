// Realm internals are only reachable with the visibility checks suppressed
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a RealmValue that has already been built into one property of the referenced object.
 */
internal class ValueFieldSetter25(
    private val reference: RealmObjectReference<*>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    /**
     * Unlike the list, map and object setters, nothing is cleared, copied or allocated first; the
     * value is passed straight to the helper.
     */
    override fun invoke(realmValue: RealmValue) = RealmObjectHelper.setValueTransportByKey(reference, key, realmValue)
}
