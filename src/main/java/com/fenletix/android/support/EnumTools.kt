/*
 * Finds enum constants by name, ignoring case; a null or unmatched string gives the supplied
 * default or null.
 */
package com.fenletix.android.support

import kotlin.reflect.KClass

fun <E : Enum<*>> String?.toEnum(default: E): E =
    default.javaClass.enumConstants?.firstOrNull { this.equals(other = it.name, ignoreCase = true) } ?: default

fun <E : Enum<*>> String?.toEnum(enum: KClass<E>): E? =
    enum.java.enumConstants?.firstOrNull { this.equals(other = it.name, ignoreCase = true) }
