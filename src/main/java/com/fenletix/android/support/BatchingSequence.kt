package com.fenletix.android.support

/**
 * A sequence used to create batches of elements from a source sequence for busy processing
 * of items in batches
 *
 * @param source sequence to split
 * @param batchSize elements in batched list
 */
internal class BatchingSequence<T>(
	val source: Sequence<T>,
	val batchSize: Int
) : Sequence<List<T>> {

	override fun iterator(): Iterator<List<T>> = object : AbstractIterator<List<T>>() {


		// A batchSize of zero or less yields an empty sequence instead of looping forever on empty
		// batches.
		val iterate = if (batchSize > 0) source.iterator() else emptyList<T>().iterator()

		override fun computeNext() {
			if (iterate.hasNext())
				// take() pulls from the shared iterator, so each batch continues where the last
				// stopped; e.g. 5 items with size 2 give [a,b],[c,d],[e].
				setNext(iterate.asSequence().take(batchSize).toList())
			else
				done()
		}
	}
}
