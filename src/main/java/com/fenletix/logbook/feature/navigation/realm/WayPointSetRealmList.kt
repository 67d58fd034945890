// The Realm helpers used here are internal to the Realm library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Callable that replaces a WayPoint list property, selected by key, with the elements of value,
 * which must be a RealmAny holding a list.
 */
internal class WayPointSetRealmList(
    private val obj: RealmObjectReference<WayPoint>,
    private val key: Long,
    private val value: kotlin.Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, kotlin.Any?> {
    @Suppress(
        "UNCHECKED_CAST",
        "CHECK_TYPE"
    )
    public override operator fun invoke(value: RealmAny): kotlin.Any? {
        // Clearing the list handle returned for the property ensures that only the new elements
        // remain, because inserting at index 0 into a non-empty list would place them ahead of the
        // old ones.
        val newObjectPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(this.obj.objectPointer, PropertyKey(this.key))
        RealmInterop.realm_list_clear(newObjectPointer)
        val operator = realmAnyListOperator(this.obj.mediator,
                this.obj.owner, newObjectPointer, false, false)
        // The elements come from the value captured at construction. The cache map is passed by
        // reference, so entries added during the insert stay visible to the caller.
        val inserted = operator.insertAll(0, (this.value as RealmAny?)?.asList() as Collection<RealmAny?>, this.updatePolicy, this.cache)
        return inserted
    }
}
