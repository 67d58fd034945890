package io.realm.kotlin.mongodb.ext

import io.realm.kotlin.annotations.ExperimentalRealmSerializerApi
import io.realm.kotlin.mongodb.Functions
import io.realm.kotlin.mongodb.internal.BsonEncoder
import io.realm.kotlin.mongodb.internal.FunctionsImpl
import io.realm.kotlin.serializers.MutableRealmIntKSerializer
import io.realm.kotlin.serializers.RealmAnyKSerializer
import io.realm.kotlin.serializers.RealmInstantKSerializer
import io.realm.kotlin.serializers.RealmUUIDKSerializer
import io.realm.kotlin.types.MutableRealmInt
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import org.mongodb.kbson.BsonValue
import org.mongodb.kbson.serialization.Bson

/**
 * Inline reified function for the Kotlin Serialization variant of [call]. This will make it
 * possible to do:
 *
 * ```
 * // ...
 * functions.call("sum", 1, 2)
 * // ...
 * ```
 *
 * instead of
 *
 * ```
 * functions.call("sum", arrayOf(1, 2), Long.serializer())
 * ```
 */
@Suppress("ReturnCount")
suspend inline fun <reified R> Functions.call(name: String, vararg args: Any?): R = (this as FunctionsImpl).let { func ->
    val bson = BsonEncoder.encodeToBsonValue(args.toList())
    // Arguments travel as one BSON array rendered to extended JSON, since callInternal takes a
    // JSON string.
    val json = Bson.toJson(bson)
    val returnValueJson = func.callInternal(name, json, serializer = null)
    // Decoding goes by R::class only, so type arguments of a generic R are not available here.
    BsonEncoder.decodeFromBsonValue(R::class, Bson(returnValueJson)) as R
}
/**
 * Inline reified function for the Kotlin Serialization variant of [call], where the arguments
 * and the return value serializer are configured through a [CallBuilder]. Without a configured
 * serializer the Realm built-in one or the one from the serializers module is used.
 */
@Suppress("ReturnCount")
@ExperimentalRealmSerializerApi
suspend inline fun <reified R> Functions.call(name: String, noinline callBuilderBlock: CallBuilder<R>.() -> Unit): R = (this as FunctionsImpl).let { func ->
    val callBuilder = CallBuilder<R>(func.app.configuration.ejson).apply(callBuilderBlock)
    // The builder's arguments must already be a BsonValue; the cast throws otherwise.
    val returnValueJson = func.callInternal(name, Bson.toJson(callBuilder.arguments as BsonValue), serializer = null)
    // An explicit serializer from the builder wins; otherwise the four Realm types match on exact
    // class, and anything else must be resolvable from the serializers module or the lookup
    // throws.
    val returnValueSerializer = callBuilder.returnValueSerializer ?: when (R::class) {
        MutableRealmInt::class -> MutableRealmIntKSerializer
        RealmUUID::class -> RealmUUIDKSerializer
        RealmInstant::class -> RealmInstantKSerializer
        RealmAny::class -> RealmAnyKSerializer
        else -> callBuilder.ejson.serializersModule.serializer<R>()
    } as KSerializer<R>
    // Decoded with the same ejson instance the builder was created with.
    callBuilder.ejson.decodeFromString(returnValueSerializer, returnValueJson)
}
