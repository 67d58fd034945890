// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb.internal

import org.mongodb.kbson.BsonArray
import org.mongodb.kbson.BsonBinary
import org.mongodb.kbson.BsonBoolean
import org.mongodb.kbson.BsonDocument
import org.mongodb.kbson.BsonDouble
import org.mongodb.kbson.BsonInt32
import org.mongodb.kbson.BsonInt64
import org.mongodb.kbson.BsonNull
import org.mongodb.kbson.BsonNumber
import org.mongodb.kbson.BsonString
import org.mongodb.kbson.BsonValue
import kotlin.reflect.KClass

/**
 * Converts function arguments to BSON and function results back from it.
 */
object BsonEncoder {
    /**
     * Realm's own encoder also accepts Realm values such as RealmInstant and RealmUUID; in this
     * stub they fall to the last branch and throw IllegalArgumentException.
     */
    fun encodeToBsonValue(value: Any?): BsonValue = when (value) {
        null -> BsonNull
        is BsonValue -> value
        is Boolean -> BsonBoolean(value)
        is Byte -> BsonInt32(value.toInt())
        is Short -> BsonInt32(value.toInt())
        is Int -> BsonInt32(value)
        is Long -> BsonInt64(value)
        is Float -> BsonDouble(value.toDouble())
        is Double -> BsonDouble(value)
        is String -> BsonString(value)
        is ByteArray -> BsonBinary(value)
        is Collection<*> -> BsonArray(value.map { encodeToBsonValue(it) })
        is Array<*> -> BsonArray(value.map { encodeToBsonValue(it) })
        is Map<*, *> -> BsonDocument(value.entries.associate { (k, v) -> k.toString() to encodeToBsonValue(v) })
        else -> throw IllegalArgumentException("Cannot encode ${value::class.simpleName} to BSON")
    }

    fun decodeFromBsonValue(kClass: KClass<*>, bsonValue: BsonValue): Any? = when {
        bsonValue is BsonNull -> null
        kClass.isInstance(bsonValue) -> bsonValue
        kClass == Boolean::class && bsonValue is BsonBoolean -> bsonValue.value
        kClass == Byte::class && bsonValue is BsonNumber -> bsonValue.intValue().toByte()
        kClass == Short::class && bsonValue is BsonNumber -> bsonValue.intValue().toShort()
        kClass == Int::class && bsonValue is BsonNumber -> bsonValue.intValue()
        kClass == Long::class && bsonValue is BsonNumber -> bsonValue.longValue()
        kClass == Float::class && bsonValue is BsonNumber -> bsonValue.doubleValue().toFloat()
        kClass == Double::class && bsonValue is BsonNumber -> bsonValue.doubleValue()
        kClass == String::class && bsonValue is BsonString -> bsonValue.value
        kClass == ByteArray::class && bsonValue is BsonBinary -> bsonValue.data
        else -> throw IllegalArgumentException("Cannot decode ${bsonValue.bsonType} to ${kClass.simpleName}")
    }
}
