// The Realm helpers used here are internal to the Realm library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Callable that replaces one dictionary property of a managed WayPoint with the string-keyed
 * entries of value, which must be a RealmAny holding a dictionary.
 */
internal class WayPointSetRealmMap(
    private val obj: RealmObjectReference<WayPoint>,
    private val key: Long,
    private val value: kotlin.Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    @Suppress(
        "UNCHECKED_CAST",
        "CHECK_TYPE"
    )
    public override operator fun invoke(value: RealmAny) {
        val newObjectPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(this.obj.objectPointer, PropertyKey(this.key))
        // Clearing the dictionary returned for the property ensures that only the new entries
        // remain after putAll.
        RealmInterop.realm_dictionary_clear(newObjectPointer)
        // The entries come from the value captured at construction. The cache map is shared with
        // the caller by reference, so entries added during putAll stay visible afterward.
        realmAnyMapOperator(this.obj.mediator, this.obj.owner, newObjectPointer, false, false).putAll((this.value as RealmAny?)?.asDictionary() as
                Map<String, RealmAny?>, this.updatePolicy, this.cache)
    }
}
