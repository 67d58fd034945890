/*
 * Collection helpers: a check that two collections share no element, and chunking of sequences
 * into lists.
 */
package com.fenletix.android.commons.support

/**
 * True when c is empty or none of its elements is in the receiver.
 */
infix fun <E> Collection<E>.containsNone(c: Collection<E>) =
    c.takeIf { it.isNotEmpty() }?.map { !this.contains(it) }?.reduce { a, b -> a && b } ?: true

fun <T> Sequence<T>.batch(batchSize: Int): Sequence<List<T>> = BatchingSequence(this, batchSize)
