/*
 * Converts between MutablePair, Pair, map entries and maps.
 */
package com.fenletix.android.support

/**
 * Same-package declarations beat default imports, so a to b here yields a MutablePair.
 */
infix fun <A, B> A.to(that: B): MutablePair<A, B> = MutablePair(this, that)

infix fun <A, B> A.toMutable(that: B): MutablePair<A, B> = MutablePair(this, that)

fun <A, B> Map.Entry<out A, out B>.toMutablePair() = MutablePair(key, value)

fun <A, B> Pair<out A, out B>.toMutablePair() = MutablePair(first, second)

fun <A, B> MutablePair<A, B>.toPair(): Pair<A, B> = Pair(this.first, this.second)

/**
 * On duplicate firsts, the later pair's second wins.
 */
fun <A, B> Iterable<MutablePair<A, B>>.toMap() = asSequence().map(MutablePair<A, B>::toPair).toMap()
