/*
 * Replaces a mixed property of a stored object with a list holding the elements of a captured
 * RealmAny value. The native list is created on the property, emptied, wrapped in a list operator,
 * then filled by one insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$43`(
    private val `$obj`: RealmObjectReference<*>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
    /**
     * Ignores `it` and returns what insertAll returns; the elements come from `$value` read as a
     * list.
     */
    override fun invoke(`it`: RealmAny): Any {
        val setPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
        RealmInterop.realm_list_clear(setPointer)
        val setSet = realmAnyListOperator(`$obj`.mediator, `$obj`.owner, setPointer, false, false)
        // The clear leaves size 0, so inserting at index 0 keeps source order: a value of [a, b,
        // c] yields exactly [a, b, c].
        return setSet.insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
    }
}
