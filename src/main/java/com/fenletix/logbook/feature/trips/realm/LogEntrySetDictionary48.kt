/*
 * Sets a mixed property of a stored object to a fresh dictionary holding the entries of a captured
 * RealmAny. The property's native dictionary is fetched, cleared, wrapped in a map operator and
 * filled with one putAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$48`(
    private val `$obj`: RealmObjectReference<*>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    /**
     * The `it` argument is not read; the source entries are `$value` cast to RealmAny and viewed
     * as a dictionary.
     */
    override fun invoke(`it`: RealmAny) {
        val setPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
        // The clear comes before putAll so no earlier keys survive: stored {a, b} plus incoming
        // {c} ends as {c}.
        RealmInterop.realm_dictionary_clear(setPointer)
        val setMap = realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, setPointer, false, false)
        setMap.putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
    }
}
