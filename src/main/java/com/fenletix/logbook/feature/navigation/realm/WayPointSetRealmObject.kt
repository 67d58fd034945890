// The Realm helpers used here are internal to the Realm library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Callable that links an object property of a managed WayPoint, identified by key, to the object
 * held in a RealmAny. It applies the given update policy and the shared cache.
 */
internal class WayPointSetRealmObject(
    private val obj: RealmObjectReference<WayPoint>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    /**
     * asRealmObject extracts the held object as a BaseRealmObject, and a RealmAny holding anything
     * else fails at this point, before anything is written.
     */
    public override operator fun invoke(value: RealmAny) {
        RealmObjectHelper.setObjectByKey(this.obj, PropertyKey(this.key), value.asRealmObject(BaseRealmObject::class), this.updatePolicy, this.cache)
    }
}
