/*
 * Lazily splits a sequence into consecutive lists of up to batchSize items, all drawn from one
 * shared source iterator.
 */
package com.fenletix.android.commons.support

import kotlin.collections.AbstractIterator
import kotlin.collections.emptyList
import kotlin.sequences.Sequence

internal class BatchingSequence<T>(
		val source: Sequence<T>,
		val batchSize: Int
) : Sequence<List<T>> {
	override fun iterator() = object : AbstractIterator<List<T>>() {
		// A batchSize of zero or less yields no batches at all.
		val iterate = if (batchSize > 0) source.iterator() else emptyList<T>().iterator()

		override fun computeNext() {
			if (iterate.hasNext())
				// Each batch consumes its items from the shared iterator; for example, five items
				// with batchSize 2 give [a,b], [c,d], [e].
				setNext(iterate.asSequence().take(batchSize).toList())
			else
				done()
		}
	}
}
