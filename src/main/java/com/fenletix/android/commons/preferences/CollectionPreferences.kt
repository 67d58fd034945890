/*
 * Stores a typed collection in one string preference. Every write joins the items' toString values
 * with ';', and every query re-reads and re-parses the whole string through getAll. The KClass
 * decides how each piece is parsed back. Mutators read the current list, change it and write all
 * of it back through set.
 */
package com.fenletix.android.commons.preferences

import android.content.Context
import kotlin.reflect.KClass

// Items are persisted as a single ';'-separated string
open class CollectionPreferences<T : Any>(private val clazz: KClass<T>, keyId: Int, vararg defaultValues: T) : Preferences<String>(String::class, keyId, defaultValues.joinToString(";", transform = Any::toString)) {
    fun getAll(context: Context): Collection<T> {
        // For example "A;B;" splits into A, B and an empty piece that dropLastWhile removes. An
        // empty stored string leaves no pieces, so the result is an empty list.
        return get(context).split(";".toRegex())
                .dropLastWhile { it.isEmpty() }
                .takeIf { it.isNotEmpty() && it[0].isNotBlank() }
                ?.let {
                    // Enum pieces are matched against each constant's toString, and names that
                    // match no constant are dropped.
                    if (clazz.java.isEnum) it
                            .mapNotNull { str -> clazz.java.enumConstants?.firstOrNull { enum -> enum.toString() == str } }
                            .toList() as List<T>
                    else when (clazz) {
                        // Any piece other than "true" (ignoring case) reads back as false instead
                        // of being dropped.
                        Boolean::class -> it.map { str -> str.toBoolean() }
                        Int::class -> it.mapNotNull { str -> str.toIntOrNull() }
                        Float::class -> it.mapNotNull { str -> str.toFloatOrNull() }
                        Double::class -> it.mapNotNull { str -> str.toDoubleOrNull() }
                        Long::class -> it.mapNotNull { str -> str.toLongOrNull() }
                        String::class -> it
                        else -> emptyList()
                    }
                } as? List<T>
                ?: emptyList()
    }

    fun has(context: Context, item: T?): Boolean = getAll(context).contains(item)

    fun hasAll(context: Context, vararg items: T): Boolean = getAll(context).containsAll(items.toList())

    /**
     * The isNotEmpty check keeps reduce from throwing when no items are given. Each item triggers
     * its own full read.
     */
    fun hasAny(context: Context, vararg items: T): Boolean = items.isNotEmpty() && items.map { has(context, it) }.reduce { o1, o2 -> o1 || o2 }

    /**
     * Removing any equal element first keeps the item unique and moves it to the end.
     */
    fun add(context: Context, item: T) = getAll(context)
            .filter { it != item }
            .plus(item)
            .let { set(context, it) }

    fun addAll(context: Context, vararg items: T) = addAll(context, items.toList())

    fun addAll(context: Context, items: Collection<T>) = getAll(context)
            .filter { !items.contains(it) }
            .plus(items)
            .let { set(context, it) }

    fun remove(context: Context, item: T?) = getAll(context)
            .filter { it != item }
            .let { set(context, it) }

    fun set(context: Context, items: Collection<T>) = set(context, items.joinToString(";") { it.toString() })
}
