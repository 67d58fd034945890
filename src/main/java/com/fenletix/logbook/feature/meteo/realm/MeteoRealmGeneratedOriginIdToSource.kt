/*
 * Maps the meteo record's fields onto Realm Kotlin storage, with every persisted property built on
 * one pattern keyed on the object reference. Getters read the column through
 * RealmInterop.realm_get_value and turn a native null into a Kotlin null. Setters run in a fixed
 * order: validity check, column key lookup by property name, primary key guard, then allocate a
 * transport, write it and free the allocator. An exception from any step before the write leaves
 * the stored value untouched. The file-wide suppression is what lets these calls reach Realm's
 * internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.meteo.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID

/**
 * Meteo realm entity. Its accessors read from and write to the live Realm object when one is
 * attached, and to the plain fields otherwise.
 */
open class Meteo: RealmObject, SynchronizableEntity, ShareableEntity, RealmObjectInternal {

    /**
     * Each newly constructed Meteo gets its own random id until another one is assigned.
     */
    override var originId: RealmUUID = RealmUUID.random()
        set(value) {
            // A null object reference means this instance is unmanaged, so the value lives only in
            // the backing field and no Realm call is made.
            when (val objRef = this.`io_realm_kotlin_objectReference`) {
                // Unmanaged writes skip both the validity check and the primary key guard, so the
                // id can be set freely before the object is stored.
                null -> field = value
                else -> {
                    // Fails before any write if the managed object has been deleted or its Realm
                    // closed, so a stale reference is never written through.
                    @Suppress("invisible_member") objRef.checkValid()
                    // The column key is resolved from the object's schema by this property name on
                    // every write.
                    val key = objRef.propertyInfoOrThrow("originId").key

                    // A class without a primary key yields null here, so the guard below never
                    // fires for it.
                    @Suppress("invisible_member") val primaryKeyInfo = objRef.metadata.primaryKeyProperty?.key
                    // Realm forbids changing a primary key once the object is stored; this guard
                    // turns such an attempt into an IllegalArgumentException naming the class and
                    // property.
                    if (primaryKeyInfo != null && key == primaryKeyInfo) {
                        val prop =
                            objRef.metadata[primaryKeyInfo]!!
                        // The key came from this same metadata's primary key property, which is
                        // why the lookup is asserted non-null.
                        throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${prop.name}'")
                    }

                    // The tracking allocator holds the native memory behind the transport value;
                    // it must stay alive until setValueTransportByKey returns and be freed
                    // afterwards.
                    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                    // Realm accepts this managed write only inside a write transaction on the
                    // object's Realm. The transport is stored under the column key found above.
                    @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                        objRef,
                        key,
                        allocator.uuidTransport(value.bytes)
                    )
                    // Frees the native buffer for the UUID bytes; skipping this leaks native
                    // memory on every managed write.
                    allocator.free()
                }
            }
        }

    /**
     * A new unmanaged Meteo starts with an empty name; a managed one reads the stored column
     * instead of this field.
     */
    var name: String = ""
        get() = when (val objRef = this.`io_realm_kotlin_objectReference`) {
            null -> field
            else -> {
                // Reads use the non-tracking allocator, so no free call follows the read.
                val memAlloc: MemAllocator = JvmMemAllocator
                // realm_get_value returns a transport whose type tag decides how it may be
                // converted, so the tag is checked before any getter runs on it.
                @Suppress("invisible_member") val r = RealmInterop.realm_get_value(
                    memAlloc,
                    objRef.objectPointer,
                    objRef.propertyInfoOrThrow("name").key
                )
                // The declared type is non-null, yet a stored null is returned as null here, so a
                // managed object can hand out null for name despite its String type.
                @Suppress("invisible_member", "NULL_FOR_NONNULL_TYPE") when (r.value.type) {
                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                    else -> {
                        // Non-null values are read as strings, matching the string transport the
                        // setter writes.
                        r.getString()
                    }
                }
            }
        }
        set(value) {
            when (val objRef = this.`io_realm_kotlin_objectReference`) {
                // In an unmanaged instance the name only ever holds text, since the property type
                // admits no null on this path.
                null -> field = value
                else -> {
                    // Same order as the originId setter: if the object is no longer valid, this
                    // throws before any key lookup or write takes place.
                    @Suppress("invisible_member") objRef.checkValid()
                    val key = objRef.propertyInfoOrThrow("name").key

                    @Suppress("invisible_member") val primaryKeyInfo = objRef.metadata.primaryKeyProperty?.key
                    // This throws only when name is the class's primary key; otherwise the write
                    // goes ahead.
                    if (primaryKeyInfo != null && key == primaryKeyInfo) {
                        val prop =
                            objRef.metadata[primaryKeyInfo]!!
                        throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${prop.name}'")
                    }

                    // Same allocate, write, free order as originId; the string buffer must outlive
                    // the write call.
                    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                    // Because name is non-null, there is no null branch here, unlike url, grid and
                    // source; every write uses a string transport.
                    @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                        objRef,
                        key,
                        allocator.stringTransport(value)
                    )
                    allocator.free()
                }
            }
        }

    /**
     * url starts as null in both modes, and null means that no value is stored.
     */
    var url: String? = null
        get() = when (val objRef = this.`io_realm_kotlin_objectReference`) {
            null -> field
            else -> {
                val memAlloc: MemAllocator = JvmMemAllocator
                @Suppress("invisible_member") val r = RealmInterop.realm_get_value(
                    memAlloc,
                    objRef.objectPointer,
                    objRef.propertyInfoOrThrow("url").key
                )
                // A stored null maps to a Kotlin null, any other value is read as a string.
                @Suppress("invisible_member") when (r.value.type) {
                    // A cleared column comes back as Kotlin null, the same value an unmanaged
                    // instance holds before url is set.
                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                    else -> {
                        r.getString()
                    }
                }
            }
        }
        set(value) {
            when (val objRef = this.`io_realm_kotlin_objectReference`) {
                null -> field = value
                else -> {
                    @Suppress("invisible_member") objRef.checkValid()
                    val key = objRef.propertyInfoOrThrow("url").key

                    @Suppress("invisible_member") val primaryKeyInfo = objRef.metadata.primaryKeyProperty?.key
                    if (primaryKeyInfo != null && key == primaryKeyInfo) {
                        val prop =
                            objRef.metadata[primaryKeyInfo]!!
                        throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${prop.name}'")
                    }

                    // One allocator serves both branches below, so the single free afterwards
                    // covers whichever transport was built.
                    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                    // A null value is written as an explicit null transport rather than a string,
                    // which clears the stored value instead of storing text.
                    if (value == null) {
                        @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                            objRef,
                            key,
                            allocator.nullTransport()
                        )
                    } else {
                        @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                            objRef,
                            key,
                            allocator.stringTransport(value)
                        )
                    }
                    allocator.free()
                }
            }
        }

    /**
     * Absent a stored value, grid is null, not zero, so callers can tell "unknown" from 0.0.
     */
    var grid: Double? = null
        get() = when (val objRef = this.`io_realm_kotlin_objectReference`) {
            // Unmanaged reads return the field, which stays null until a value is set.
            null -> field
            else -> {
                val memAlloc: MemAllocator = JvmMemAllocator
                @Suppress("invisible_member") val r = RealmInterop.realm_get_value(
                    memAlloc,
                    objRef.objectPointer,
                    objRef.propertyInfoOrThrow("grid").key
                )
                @Suppress("invisible_member") when (r.value.type) {
                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                    else -> {
                        // The value comes back as the double transport wrote it; for example,
                        // setting 0.25 stores 0.25 and reads 0.25 again.
                        r.getDouble()
                    }
                }
            }
        }
        set(value) {
            when (val objRef = this.`io_realm_kotlin_objectReference`) {
                // Unmanaged writes keep null or the number in the field, with no Realm call.
                null -> field = value
                else -> {
                    @Suppress("invisible_member") objRef.checkValid()
                    val key = objRef.propertyInfoOrThrow("grid").key

                    @Suppress("invisible_member") val primaryKeyInfo = objRef.metadata.primaryKeyProperty?.key
                    if (primaryKeyInfo != null && key == primaryKeyInfo) {
                        val prop =
                            objRef.metadata[primaryKeyInfo]!!
                        throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${prop.name}'")
                    }

                    // As with url, the allocator is created before the branch so the free after it
                    // releases either transport.
                    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                    // Null clears the stored double; a non-null value goes through the double
                    // transport.
                    if (value == null) {
                        @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                            objRef,
                            key,
                            allocator.nullTransport()
                        )
                    } else {
                        @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                            objRef,
                            key,
                            allocator.doubleTransport(value)
                        )
                    }
                    // Freed after either branch, so both the null and the double write release
                    // their native memory.
                    allocator.free()
                }
            }
        }

    /**
     * A string identifying the data source
     */
    var source: String? = null
        get() = when (val objRef = this.`io_realm_kotlin_objectReference`) {
            // An unmanaged instance reads the backing field; a managed one reads from Realm.
            null -> field
            else -> {
                val memAlloc: MemAllocator = JvmMemAllocator
                @Suppress("invisible_member") val r = RealmInterop.realm_get_value(
                    memAlloc,
                    objRef.objectPointer,
                    objRef.propertyInfoOrThrow("source").key
                )
                @Suppress("invisible_member") when (r.value.type) {
                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                    else -> {
                        // Non-null values are read as strings, mirroring the string transport the
                        // setter uses for a non-null source.
                        r.getString()
                    }
                }
            }
        }
        set(value) {
            when (val objRef = this.`io_realm_kotlin_objectReference`) {
                // Unmanaged: the value, null included, stays in the field and is read back
                // unchanged.
                null -> field = value
                else -> {
                    @Suppress("invisible_member") objRef.checkValid()
                    val key = objRef.propertyInfoOrThrow("source").key

                    @Suppress("invisible_member") val primaryKeyInfo = objRef.metadata.primaryKeyProperty?.key
                    if (primaryKeyInfo != null && key == primaryKeyInfo) {
                        val prop =
                            objRef.metadata[primaryKeyInfo]!!
                        throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${prop.name}'")
                    }

                    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                    // A null source clears the column; a string such as "NOMADS" is stored as text
                    // and read back the same way.
                    if (value == null) {
                        @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                            objRef,
                            key,
                            allocator.nullTransport()
                        )
                    } else {
                        @Suppress("invisible_member") RealmObjectHelper.setValueTransportByKey(
                            objRef,
                            key,
                            allocator.stringTransport(value)
                        )
                    }
                    // The string transport's buffer is released only now that the write call has
                    // returned.
                    allocator.free()
                }
            }
        }

}
