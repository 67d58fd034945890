/*
 * Compares objects by their field values via reflection. dataEquals first requires equal
 * references or the same runtime class, then fieldEquals checks declared fields class by class,
 * walking up the superclasses. Collections compare by size and membership, Entity values by id,
 * Double values within a tolerance, and Date values within half a second. The collection helpers
 * test membership with dataEquals.
 */
package com.fenletix.android.commons.support

import com.fenletix.android.commons.model.realm.Entity
import java.util.Date

/**
 * Compares two objects field by field, including the fields of super-classes
 */
fun <E : Any> E?.dataEquals(other: E?, mapper: E.() -> Unit = { }): Boolean =
        this == other || (this != null && other != null && this::class.java == other::class.java &&
                fieldEquals(this, other, this::class.java, mapper))


private fun <E : Any> fieldEquals(one: E?, two: E?, clazz: Class<*>, mapper: E.() -> Unit = { }): Boolean {
    val equal = clazz.declaredFields
            .map {
                it.isAccessible = true
                val oneObj = one?.apply(mapper)
                val twoObj = two?.apply(mapper)
                val oneVal = it.get(oneObj)
                val twoVal = it.get(twoObj)
                if (oneVal is Collection<*> && twoVal is Collection<*>){
                    // Sizes must match and each element of twoVal must occur in oneVal, so [a,a,b]
                    // matches [a,b,b].
                    oneVal.size == twoVal.size && twoVal.all { i  -> oneVal.contains(element = i) }
                } else if ((oneVal == null || oneVal is Entity) && (twoVal == null || twoVal is Entity)) {
                    (oneVal as Entity?)?.id == (twoVal as Entity?)?.id
                } else if ((oneVal == null || oneVal is Double) && (twoVal == null || twoVal is Double)) {
                    // A null against a number becomes NaN, which never compares below the
                    // tolerance, so the two are unequal.
                    Math.abs(((oneVal as Double?) ?: Double.NaN) - ((twoVal as Double?) ?: Double.NaN)) < 0.000005
                } else if ((oneVal == null || oneVal is Date) && (twoVal == null || twoVal is Date)) {
                    // Epoch millis 1000 and 1499 count as equal, but 1000 and 1500 do not.
                    Math.abs(((oneVal as Date?)?.time ?: Long.MIN_VALUE) - ((twoVal as Date?)?.time ?: Long.MIN_VALUE)) < 500
                } else {
                    oneVal == twoVal
                }
            }
    // Recursion stops at Any or a class with no superclass.
    return (equal.isEmpty() || equal.all { it }) && (clazz.superclass == null || clazz.superclass == Any::class.java || fieldEquals(one, two, clazz.superclass!!, mapper))
}


fun Collection<*>.dataContains(item: Any?): Boolean =
        this.map { it.dataEquals(item) }.any { it }


/**
 * An empty another yields false.
 */
fun Collection<*>.dataContainsAll(another: Collection<*>): Boolean =
        another.map { two -> this.map { one -> one.dataEquals(two) }.any { it } }
                .let { results -> results.isNotEmpty() && results.all { it } }


/**
 * An empty c yields true.
 */
fun Collection<*>.dataContainsNone(c: Collection<*>): Boolean =
        c.map { !this.dataContains(it) }.all { it }
