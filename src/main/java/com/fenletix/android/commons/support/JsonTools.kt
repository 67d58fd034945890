package com.fenletix.android.commons.support

import com.fasterxml.jackson.databind.JavaType
import kotlin.reflect.KClass

/**
 * Convert any object to JSON string. This use custom ObjectMapper, which is probably not suitable for server side object mapping!
 *
 */
inline fun Any.toJson(): String = AndroidObjectMapper.writeValueAsString(this)

/** Convert JSON string to specific object. This use custom ObjectMapper, which is probably not suitable for server side object mapping!
 *
 *  @param model Type of output object
 */
inline fun <reified T : Any> String.fromJson(model: KClass<T>): T = AndroidObjectMapper.readValue(this, model.java)

/** Convert JSON string to any object. This use custom ObjectMapper, which is probably not suitable for server side object mapping!
 *
 *  @param typeRef Type reference required for using generics like lists and maps
 */
inline fun <reified T> String.fromJson(typeRef: JavaType): T = AndroidObjectMapper.readValue(this, typeRef)

/** Convert JSON string to list of specific objects. This use custom ObjectMapper, which is probably not suitable for server side object mapping!
 *
 *  @param model Type of output objects
 */
inline fun <reified T : Any> String.fromJsonArray(model: KClass<T>): List<T> = AndroidObjectMapper.readValue(
        this,
        AndroidObjectMapper.typeFactory.constructCollectionType(List::class.java, model.java))

/** Convert JSON string to parametrized object. This use custom ObjectMapper, which is probably not suitable for server side object mapping!
 *
 *  @param T type of the container (List, Map, Array)
 *  @param model Type of output objects
 *  @param parameter type of the content (can be nested - List<List<String>>)
 */
inline fun <T> String.fromJson(model: KClass<*>, parameter: KClass<*>): T = AndroidObjectMapper.readValue(
        this,
        AndroidObjectMapper.typeFactory.constructParametricType(model.java, parameter.java))
