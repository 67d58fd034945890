/*
 * Kotlin extensions over the shared mapper serialize any value and parse a string into an object,
 * list or map. The OrNull and map variants return null or an empty map on malformed JSON instead
 * of throwing.
 */
package com.fenletix.android.jackson

import com.fasterxml.jackson.core.JsonProcessingException
import kotlin.reflect.KClass

fun Any.toJson(): String = AndroidObjectMapper.writeValueAsString(this)

inline fun <reified T : Any> String.fromJson(): T = fromJson(T::class)

/**
 * Throws on blank or malformed input, unlike the variants below.
 */
fun <T : Any> String.fromJson(model: KClass<T>): T = AndroidObjectMapper.readValue(this, model.java)

inline fun <reified T : Any> String.fromJsonOrNull(): T? = fromJsonOrNull(T::class)

/**
 * Blank input and JsonProcessingException both give null; any other exception still propagates.
 */
fun <T : Any> String.fromJsonOrNull(model: KClass<T>): T? =
    try {
        if (isNotBlank()) {
            AndroidObjectMapper.readValue(this, model.java)
        } else {
            null
        }
    } catch (_: JsonProcessingException) {
        null
    }

inline fun <reified T : Any> String.fromJsonArrayOrNull(): List<T>? = fromJsonArrayOrNull(T::class)

/**
 * The element class goes into a collection type because List's element type is erased at runtime.
 */
fun <T : Any> String.fromJsonArrayOrNull(model: KClass<T>): List<T>? =
    try {
        if (isNotBlank()) {
            AndroidObjectMapper.readValue(
                    this,
                    AndroidObjectMapper.typeFactory.constructCollectionType(List::class.java, model.java)
            )
        } else {
            null
        }
    } catch (_: JsonProcessingException) {
        null
    }

@Suppress("UNCHECKED_CAST")
inline fun <reified K : Any, reified V : Any> String.fromJsonMap(): Map<K, V> =
    fromJsonMap(K::class, V::class) as Map<K, V>

@Suppress("UNCHECKED_CAST")
fun <K : Any, V : Any> String.fromJsonMap(key: KClass<K>, value: KClass<V>): Map<K, V> =
    fromJsonMap(key.java, value.java)

/**
 * Blank or malformed input gives an empty map rather than null, so callers cannot tell it apart
 * from an empty JSON object.
 */
@Suppress("UNCHECKED_CAST")
fun <K : Any, V : Any> String.fromJsonMap(key: Class<K>, value: Class<V>): Map<K, V> =
    try {
        if (isNotBlank()) {
            AndroidObjectMapper.readValue(
                    this,
                    AndroidObjectMapper.typeFactory.constructMapType(Map::class.java, key, value)
            )
        } else {
            emptyMap<K, V>()
        }
    } catch (_: JsonProcessingException) {
        emptyMap<K, V>()
    } as Map<K, V>
