/*
 * Meteo stores two nullable coordinates, a nullable attribution text and a display flag. Each
 * value sits in a plain backing field until Realm manages the object; after that every accessor
 * works on the database row through io_realm_kotlin_objectReference. A read looks up the column
 * key by property name, fetches a native value and maps a null tag to null. A write checks that
 * the object is valid, refuses to touch a primary key column, wraps the value in a transport from
 * a tracking allocator, stores it and then frees that allocator. The file-level suppression lets
 * this code reach Realm's internal helper and interop types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.meteo.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.Timestamp
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.types.RealmObject

// Accessors read and write the backing field while the object is unmanaged and go through
// the Realm object reference once it is managed.
open class Meteo(
		open var name: String? = null
) : RealmObject, SynchronizableEntity, ShareableEntity, RealmObjectInternal {

	/**
	 * Nullable, so a stored null reads back as null. The initializer only sets the backing field
	 * used while the object is unmanaged.
	 */
	var lngStart: Double? = null
		get() {
			var objectReference: RealmObjectReference<Meteo>? = null
			// The reference is read once into a local, so the null check and every later use in
			// this call see the same reference.
			objectReference = io_realm_kotlin_objectReference
			return if (objectReference == null) {
				field
			} else {
				val helper = RealmObjectHelper
				val getterHelper = RealmObjectHelper
				val propertyInfo =
					objectReference.propertyInfoOrThrow("lngStart")
				val propertyKey = propertyInfo.key
				val memAllocator: MemAllocator = JvmMemAllocator
				val realmValue = RealmInterop.realm_get_value(
					memAllocator,
					objectReference.objectPointer,
					propertyKey
				)
				// A stored null comes back tagged RLM_TYPE_NULL and maps to Kotlin null. Otherwise
				// the double payload is returned, so a stored 12.5 reads as 12.5.
				if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue.value.dnum
			}
		}
		set(value) {
			var objectReference: RealmObjectReference<Meteo>? = null
			objectReference = io_realm_kotlin_objectReference
			// An unmanaged object only updates its backing field. Nothing reaches the database
			// until the object is managed.
			if (objectReference == null) {
				field = value
			} else {
				val helper = RealmObjectHelper
				// The validity check runs before any lookup, so a write to an invalidated managed
				// object fails here rather than in the native call.
				objectReference.checkValid()
				val propertyInfo = objectReference.propertyInfoOrThrow(
					"lngStart"
				)
				val propertyKey = propertyInfo.key
				val metadata: ClassMetadata =
					objectReference.metadata
				val clearPrimaryKey: Boolean
				val primaryKeyPropertyMetadata: PropertyMetadata? = metadata.primaryKeyProperty
				val primaryKeyProperty = primaryKeyPropertyMetadata?.let { it.key }
				// The guard is true only when the class has a primary key and that key is this
				// property's column. A class without a primary key always passes.
				clearPrimaryKey =
					if (primaryKeyProperty != null && propertyKey == primaryKeyProperty) {
						true
					} else {
						false
					}
				if (clearPrimaryKey) {
					// If this column were the primary key, the message would name the class and
					// property, for example 'Meteo.lngStart'.
					throw IllegalArgumentException(
						"Cannot update primary key property '${
							objectReference.className
						}.${
							metadata[primaryKeyProperty!!]!!.name
						}'"
					)
				}
				val policy: UpdatePolicy = UpdatePolicy.ALL
				val cache: MutableMap<RealmObjectReference<*>, RealmObjectReference<*>> = mutableMapOf()
				// The transport made below borrows memory tracked by this allocator, so the
				// allocator must outlive the write.
				val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
				// A null value becomes a null transport. A non-null Double fails the String,
				// ByteArray, Long, Boolean, Timestamp and Float tests, so it reaches the else
				// branch and is sent as a double.
				var tmp: RealmValue = when  {
					value == null -> {
						allocator.nullTransport()
					}
					(value as Any?) is String -> {
						allocator.stringTransport(value as String)
					}
					(value as Any?) is ByteArray -> {
						allocator.byteArrayTransport(value as ByteArray)
					}
					(value as Any?) is Long -> {
						allocator.longTransport(value as Long)
					}
					(value as Any?) is Boolean -> {
						allocator.booleanTransport(value as Boolean)
					}
					(value as Any?) is Timestamp -> {
						allocator.timestampTransport(value as Timestamp)
					}
					(value as Any?) is Float -> {
						allocator.floatTransport(value as Float)
					}
					else -> {
						allocator.doubleTransport(value)
					}
				}
				// The value is written to the column by its key, not by name, using the key
				// resolved above.
				RealmObjectHelper.setValueTransportByKey(
					objectReference,
					propertyKey,
					tmp
				)
				// Freed only after the write has consumed the transport. Freeing earlier would
				// release memory that tmp still refers to.
				allocator.free()
			}
		}

	/**
	 * Uses the same read and write path as lngStart, addressed by the property name "lngEnd".
	 */
	var lngEnd: Double? = null
		get() {
			var objectReference: RealmObjectReference<Meteo>? = null
			objectReference = io_realm_kotlin_objectReference
			return if (objectReference == null) {
				field
			} else {
				val helper = RealmObjectHelper
				val getterHelper = RealmObjectHelper
				val propertyInfo =
					objectReference.propertyInfoOrThrow("lngEnd")
				val propertyKey = propertyInfo.key
				val memAllocator: MemAllocator = JvmMemAllocator
				val realmValue = RealmInterop.realm_get_value(
					memAllocator,
					objectReference.objectPointer,
					propertyKey
				)
				// Null maps to null, and any other stored value is read as its double payload.
				if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue.value.dnum
			}
		}
		set(value) {
			var objectReference: RealmObjectReference<Meteo>? = null
			objectReference = io_realm_kotlin_objectReference
			if (objectReference == null) {
				field = value
			} else {
				val helper = RealmObjectHelper
				// The validity check runs before the key lookup, as in lngStart.
				objectReference.checkValid()
				val propertyInfo = objectReference.propertyInfoOrThrow(
					"lngEnd"
				)
				val propertyKey = propertyInfo.key
				val metadata: ClassMetadata =
					objectReference.metadata
				val clearPrimaryKey: Boolean
				val primaryKeyPropertyMetadata: PropertyMetadata? = metadata.primaryKeyProperty
				val primaryKeyProperty = primaryKeyPropertyMetadata?.let { it.key }
				clearPrimaryKey =
					if (primaryKeyProperty != null && propertyKey == primaryKeyProperty) {
						true
					} else {
						false
					}
				// The write is rejected only if "lngEnd" is the class's primary key column.
				if (clearPrimaryKey) {
					throw IllegalArgumentException(
						"Cannot update primary key property '${
							objectReference.className
						}.${
							metadata[primaryKeyProperty!!]!!.name
						}'"
					)
				}
				val policy: UpdatePolicy = UpdatePolicy.ALL
				val cache: MutableMap<RealmObjectReference<*>, RealmObjectReference<*>> = mutableMapOf()
				val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
				var tmp: RealmValue = when  {
					value == null -> {
						allocator.nullTransport()
					}
					(value as Any?) is String -> {
						allocator.stringTransport(value as String)
					}
					(value as Any?) is ByteArray -> {
						allocator.byteArrayTransport(value as ByteArray)
					}
					(value as Any?) is Long -> {
						allocator.longTransport(value as Long)
					}
					(value as Any?) is Boolean -> {
						allocator.booleanTransport(value as Boolean)
					}
					(value as Any?) is Timestamp -> {
						allocator.timestampTransport(value as Timestamp)
					}
					(value as Any?) is Float -> {
						allocator.floatTransport(value as Float)
					}
					else -> {
						// Any non-null Double ends up here, after the other type tests fail.
						allocator.doubleTransport(value)
					}
				}
				RealmObjectHelper.setValueTransportByKey(
					objectReference,
					propertyKey,
					tmp
				)
				// Released after the native write, for the same reason as in lngStart.
				allocator.free()
			}
		}

	/**
	 * A nullable text value. Null is written and read back as a database null, not as an empty
	 * string.
	 */
	var attribution: String? = null
		get() {
			var objectReference: RealmObjectReference<Meteo>? = null
			objectReference = io_realm_kotlin_objectReference
			return if (objectReference == null) {
				field
			} else {
				val helper = RealmObjectHelper
				val getterHelper = RealmObjectHelper
				val propertyInfo =
					objectReference.propertyInfoOrThrow("attribution")
				val propertyKey = propertyInfo.key
				val memAllocator: MemAllocator = JvmMemAllocator
				val realmValue = RealmInterop.realm_get_value(
					memAllocator,
					objectReference.objectPointer,
					propertyKey
				)
				// The string payload is returned only when the tag is not null.
				if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue.value.string
			}
		}
		set(value) {
			var objectReference: RealmObjectReference<Meteo>? = null
			objectReference = io_realm_kotlin_objectReference
			if (objectReference == null) {
				field = value
			} else {
				val helper = RealmObjectHelper
				objectReference.checkValid()
				val propertyInfo = objectReference.propertyInfoOrThrow(
					"attribution"
				)
				val propertyKey = propertyInfo.key
				val metadata: ClassMetadata =
					objectReference.metadata
				val clearPrimaryKey: Boolean
				val primaryKeyPropertyMetadata: PropertyMetadata? = metadata.primaryKeyProperty
				val primaryKeyProperty = primaryKeyPropertyMetadata?.let { it.key }
				clearPrimaryKey =
					if (primaryKeyProperty != null && propertyKey == primaryKeyProperty) {
						true
					} else {
						false
					}
				if (clearPrimaryKey) {
					throw IllegalArgumentException(
						"Cannot update primary key property '${
							objectReference.className
						}.${
							metadata[primaryKeyProperty!!]!!.name
						}'"
					)
				}
				val policy: UpdatePolicy = UpdatePolicy.ALL
				val cache: MutableMap<RealmObjectReference<*>, RealmObjectReference<*>> = mutableMapOf()
				val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
				var tmp: RealmValue = when  {
					value == null -> {
						allocator.nullTransport()
					}
					else -> {
						// A String value needs no further type tests, so any non-null value goes
						// straight to a string transport.
						allocator.stringTransport(value)
					}
				}
				RealmObjectHelper.setValueTransportByKey(
					objectReference,
					propertyKey,
					tmp
				)
				// Released after setValueTransportByKey has used tmp.
				allocator.free()
			}
		}

	/**
	 * Non-null Boolean. The default false applies only while the object is unmanaged.
	 */
	var isDisplayed: Boolean = false
		get() {
			var objectReference: RealmObjectReference<Meteo>? = null
			objectReference = io_realm_kotlin_objectReference
			return if (objectReference == null) {
				field
			} else {
				val helper = RealmObjectHelper
				val getterHelper = RealmObjectHelper
				val propertyInfo =
					objectReference.propertyInfoOrThrow("isDisplayed")
				val propertyKey = propertyInfo.key
				val memAllocator: MemAllocator = JvmMemAllocator
				// The result is forced non-null with !!, so a column holding null makes this
				// getter throw NullPointerException instead of returning false.
				val realmValue = RealmInterop.realm_get_value(
					memAllocator,
					objectReference.objectPointer,
					propertyKey
				)
				(if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue.value._boolean)!!
			}
		}
		set(value) {
			var objectReference: RealmObjectReference<Meteo>? = null
			objectReference = io_realm_kotlin_objectReference
			if (objectReference == null) {
				field = value
			} else {
				val helper = RealmObjectHelper
				// As in the other setters, the validity check comes before resolving
				// "isDisplayed".
				objectReference.checkValid()
				val propertyInfo = objectReference.propertyInfoOrThrow(
					"isDisplayed"
				)
				val propertyKey = propertyInfo.key
				val metadata: ClassMetadata =
					objectReference.metadata
				val clearPrimaryKey: Boolean
				val primaryKeyPropertyMetadata: PropertyMetadata? = metadata.primaryKeyProperty
				val primaryKeyProperty = primaryKeyPropertyMetadata?.let { it.key }
				clearPrimaryKey =
					if (primaryKeyProperty != null && propertyKey == primaryKeyProperty) {
						true
					} else {
						false
					}
				// Throws only if "isDisplayed" is the primary key column.
				if (clearPrimaryKey) {
					throw IllegalArgumentException(
						"Cannot update primary key property '${
							objectReference.className
						}.${
							metadata[primaryKeyProperty!!]!!.name
						}'"
					)
				}
				val policy: UpdatePolicy = UpdatePolicy.ALL
				val cache: MutableMap<RealmObjectReference<*>, RealmObjectReference<*>> = mutableMapOf()
				val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
				// There is no null branch because the property type is non-null. A Boolean fails
				// the String, ByteArray and Long tests and is sent through booleanTransport, so
				// true is stored as a boolean.
				var tmp: RealmValue = when  {
					(value as Any?) is String -> {
						allocator.stringTransport(value as String)
					}
					(value as Any?) is ByteArray -> {
						allocator.byteArrayTransport(value as ByteArray)
					}
					(value as Any?) is Long -> {
						allocator.longTransport(value as Long)
					}
					else -> {
						allocator.booleanTransport(value)
					}
				}
				// The transport is written by column key, after the primary key guard has passed.
				RealmObjectHelper.setValueTransportByKey(
					objectReference,
					propertyKey,
					tmp
				)
				// The allocator is released last, once the boolean has been written.
				allocator.free()
			}
		}

}
