/*
 * Keeps a list of T as a single delimited string inside a Preferences<String>. Reads split that
 * string and turn each entry into a T through the getter. Every change reads the whole list,
 * transforms it and writes it back joined through the setter. The default getter and setter handle
 * enums, primitives, UUID and String as plain text, and any other type as JSON.
 */
package com.fenletix.android.preferences

import android.content.Context
import android.content.SharedPreferences
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.jackson.toJson
import com.fenletix.android.support.toUuidOrNull
import java.util.UUID
import kotlin.reflect.KClass

/**
 * The default stored value is defaultValues run through setter and joined with the delimiter, so
 * with no defaults parse yields an empty list.
 */
open class CollectionPreferences<T : Any>(private val clazz: KClass<T>,
                                          key: String,
                                          private val delimiter: String = ";",
                                          private val getter: ((String) -> T?) = { defaultGetter(it, clazz) },
                                          private val setter: ((T) -> String) = Companion::defaultSetter,
                                          sharedPreferences: ((Context) -> SharedPreferences) = { it.sharedPreferences() },
                                          vararg defaultValues: T)
    : Preferences<String>(key, defaultValues.joinToString(delimiter, transform = setter),
                          sharedPreferences = sharedPreferences) {

    fun getAll(context: Context): List<T> {
        return get(context).parse()
    }

    /** Splits the stored value, ignoring trailing empty entries, and maps each entry through the getter. */
    private fun String.parse(): List<T> {
        // Example: "a;b;" splits to [a, b, ""] and ends as [a, b]; an empty string ends as [] and
        // becomes an empty list; if the first entry is blank the whole list reads as empty;
        // entries the getter maps to null are dropped.
        return split(delimiter)
            .dropLastWhile { it.isEmpty() }
            .takeUnless { it.isEmpty() || it[0].isBlank() }
            ?.mapNotNull(getter)
            ?: listOf()
    }

    fun has(context: Context, item: T?): Boolean {
        return getAll(context).contains(item)
    }

    fun hasAll(context: Context, vararg items: T): Boolean {
        return getAll(context).containsAll(listOf(*items))
    }

    fun hasAny(context: Context, vararg items: T): Boolean {
        // An empty items array returns false; each item calls has, which reads and parses the
        // preference again.
        return items.takeIf { it.isNotEmpty() }
            ?.map { has(context, it) }
            ?.reduce { acc, value -> acc || value }
            ?: false
    }

    fun any(context: Context, predicate: (T) -> Boolean): Boolean {
        return getAll(context).any(predicate)
    }

    fun none(context: Context, predicate: (T) -> Boolean): Boolean {
        return getAll(context).none(predicate)
    }

    fun isEmpty(context: Context): Boolean {
        return getAll(context).isEmpty()
    }

    fun isNotEmpty(context: Context): Boolean {
        return getAll(context).isNotEmpty()
    }

    // Equal entries are removed before appending, so an existing item moves to the end rather than
    // duplicating: [a, b] plus a gives [b, a].
    fun add(context: Context, item: T) {
        getAll(context)
            .filter { it != item }
            .plus(item)
            .let { set(context, it) }
    }

    fun addAll(context: Context, vararg items: T) {
        addAll(context, listOf(*items))
    }

    // Stored entries that are also in items are dropped, then items are appended in their own
    // order; duplicates inside items are written as given.
    fun addAll(context: Context, items: Collection<T>) {
        getAll(context)
            .filter { !items.contains(it) }
            .plus(items)
            .let { set(context, it) }
    }

    fun addIf(context: Context, item: T, predicate: () -> Boolean) {
        if (predicate())
            add(context, item)
    }

    fun addIfNotExists(context: Context, item: T) {
        // Since add already removes duplicates, this differs from add only in that an existing
        // item keeps its position instead of moving to the end.
        addIf(context, item, { !has(context, item) })
    }

    // Every equal entry is removed; a null or absent item leaves the contents unchanged but still
    // rewrites the preference.
    fun remove(context: Context, item: T?) {
        getAll(context)
            .filter { it != item }
            .let { set(context, it) }
    }

    fun removeIf(context: Context, predicate: (T) -> Boolean) {
        getAll(context)
            .filterNot(predicate)
            .let { set(context, it) }
    }

    // Overloads the inherited string setter; items are joined as given, with no duplicate removal.
    fun set(context: Context, items: Collection<T>) {
        items.joinToString(delimiter, transform = setter).let { set(context, it) }
    }

    companion object {

        /** Enum constants are matched by their string form, known types are parsed, anything else is read as JSON. */
        @Suppress("UNCHECKED_CAST")
        protected fun <R : Any> defaultGetter(raw: String, klass: KClass<R>): R? = when {
            // Enums are matched by toString, the same form defaultSetter writes; a name with no
            // matching constant yields null and parse drops that entry.
            klass.java.isEnum -> klass.java.enumConstants?.firstOrNull { it.toString() == raw }
            // toBoolean gives true only for "true" in any case and false for any other text, so
            // this branch never yields null.
            klass == Boolean::class -> raw.toBoolean() as R
            klass == Int::class -> raw.toIntOrNull() as R?
            klass == Float::class -> raw.toFloatOrNull() as R?
            klass == Double::class -> raw.toDoubleOrNull() as R?
            klass == Long::class -> raw.toLongOrNull() as R?
            klass == UUID::class -> raw.toUuidOrNull() as R?
            klass == String::class -> raw as R
            else -> raw.fromJsonOrNull(klass)
        }

        /**
         * Mirrors defaultGetter: the same types are written with toString so the getter can read
         * them back, and anything else becomes JSON.
         */
        protected fun <R : Any> defaultSetter(value: R): String =
            if (value.javaClass.isEnum) value.toString()
            else when (value::class) {
                Boolean::class,
                Int::class,
                Float::class,
                Double::class,
                Long::class,
                UUID::class,
                String::class -> value.toString()
                else -> value.toJson()
            }
    }
}
