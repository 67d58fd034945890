/*
 * Declares the stored form of a trip's log entry and the schema description that Realm uses to map
 * it to its table. The companion supplies the class metadata, a factory for empty instances, and
 * io_realm_kotlin_schema. That schema lists every property by name, storage type and flags, and
 * links trip to Trip and firstMate and helm to Person. Properties named with a leading underscore
 * (_lights, _weather, _type) are stored as strings. The file-level suppression silences visibility
 * errors, so the file can use the declarations it imports from Realm's internal packages.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.android.persistence.toDate
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.types.RealmObject

/**
 * Persisted log entry of a trip, holding position, navigation, sail, weather and crew readings. It
 * also carries the sync and sharing timestamps required by SynchronizableEntity and
 * ShareableEntity.
 */
open class LogEntry() : RealmObject, SynchronizableEntity, ShareableEntity, RealmObjectInternal {

    /**
     * Null while the object is unmanaged. Once it is stored in or read from a realm, this
     * reference links the instance to its database row.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<LogEntry>? = null

    /**
     * Equality is decided by RealmObjectHelper rather than by comparing the fields listed in
     * toString. Any change here must keep equals and hashCode consistent with each other.
     */
    override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)

    /**
     * Must stay paired with equals above, so that objects that compare equal also hash the same in
     * sets and maps.
     */
    override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

    // Realm class metadata and schema description of LogEntry
    companion object : RealmObjectCompanion {
        // All the lateinit members here are assigned at runtime before the schema is used. Reading
        // one earlier throws UninitializedPropertyAccessException.
        override lateinit var io_realm_kotlin_class: kotlin.reflect.KClass<LogEntry>
        // Like the other lateinit metadata, this value lives on the companion, so there is one
        // value per class, shared by every LogEntry instance.
        override lateinit var io_realm_kotlin_classKind: io.realm.kotlin.schema.RealmClassKind
        // The schema below registers the class under the string "LogEntry" through
        // ClassInfo.create. This name and that string describe the same class, so a change to one
        // has to be checked against the other.
        override lateinit var io_realm_kotlin_className: String
        // Maps each persisted property name to its Kotlin type and accessor, which lets the
        // runtime read and write fields by name.
        override lateinit var io_realm_kotlin_fields: Map<String, Pair<kotlin.reflect.KClass<*>, kotlin.reflect.KMutableProperty1<io.realm.kotlin.types.RealmObject, Any?>>>
        // Points at the "id" property, the key declared in the schema below.
        override lateinit var io_realm_kotlin_primaryKey: kotlin.reflect.KMutableProperty1<LogEntry, Any?>
        // Realm creates instances through this call, so LogEntry must keep a public no-argument
        // constructor.
        override fun io_realm_kotlin_newInstance(): Any = LogEntry()
        // Each createPropertyInfo call passes the stored name, an empty string, the storage type,
        // no collection, the linked class (Trip or Person) for object properties or null
        // otherwise, another empty string, and then four flags. The second flag is set only on id,
        // the key named in ClassInfo.create. The third flag is set on originId, timestamp, _type,
        // synchronizedAt, updatedAt and deletedAt, and the fourth flag is never set. The first
        // flag is false only for originId, timestamp, timestampOffset, declination, comment,
        // _type, createdAt and updatedAt. Every entry uses RLM_COLLECTION_TYPE_NONE, so no
        // property is a list.
        @Suppress(
            "LongMethod",
            // Disable checks for long parameter values since they are generated in this function
            // Line lengths may exceed line length limit in compiler settings like ktlint
            "MaxLineLength"
        )
        // The 48 passed to ClassInfo.create must equal the number of entries in the list below (id
        // through deletedAt is 48), and "id" names the primary key; adding or removing a property
        // means updating both, or the schema no longer matches the class.
        override fun io_realm_kotlin_schema(): Any = RealmClassImpl(
            ClassInfo.create("LogEntry", "id", 48, false, false),
            listOf(
                createPropertyInfo("id", "", PropertyType.RLM_PROPERTY_TYPE_UUID, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, true, false, false),
                createPropertyInfo("originId", "", PropertyType.RLM_PROPERTY_TYPE_UUID, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, true, false),
                createPropertyInfo("trip", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, Trip::class, "", true, false, false, false),
                createPropertyInfo("timestamp", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, true, false),
                createPropertyInfo("timestampOffset", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("latitude", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("longitude", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("compass", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("declination", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("inclination", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("drift", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("cog", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("log", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("speed", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sog", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sailSpinnaker", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sailGenoa", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sailJib", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sailStay", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sailMain", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sailBack", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sailTop", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("_lights", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("engine", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("windDirection", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("windStrength", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("windSpeed", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sea", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("waveHeight", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("sky", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("visibility", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("barometer", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("relativeHumidity", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("rain", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("airTemperature", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("waterTemperature", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("depth", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("_weather", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("firstMate", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, Person::class, "", true, false, false, false),
                createPropertyInfo("helm", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, Person::class, "", true, false, false, false),
                createPropertyInfo("narrative", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("comment", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("_type", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, true, false),
                createPropertyInfo("extras", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("synchronizedAt", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, true, false),
                createPropertyInfo("createdAt", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("updatedAt", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, true, false),
                createPropertyInfo("deletedAt", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, true, false)
            )
        )
    }
}
