package com.fenletix.android.support

fun <T> Sequence<T>.batch(batchSize: Int): Sequence<List<T>> = BatchingSequence(this, batchSize)

fun <K, L> Collection<K>.cartesianOf(vararg other: L): Collection<Pair<K, L>> {
	return cartesian(other.toList())
}

inline fun <K, L, reified R> Collection<K>.cartesianOf(other: Array<L>,
		transform: (K, L) -> R = { first, second -> (first to second) as R }): Collection<R> {
	return cartesian(other.toList(), transform)
}

fun <K, L> Collection<K>.cartesian(other: Collection<L>): Collection<Pair<K, L>> {
	return cartesian(other, { first, second -> Pair(first, second) })
}

inline fun <K, L, reified R> Collection<K>.cartesian(other: Collection<L>,
		transform: (K, L) -> R = { first, second -> (first to second) as R }): Collection<R> {
	return mutableListOf<R>().apply {
		// Output is row-major: every element of other is paired with the first element before
		// moving on; e.g. [1,2] × [a,b] gives (1,a),(1,b),(2,a),(2,b).
		this@cartesian.forEach { first -> other.map(transform = { second -> transform(first, second) }).also { addAll(it) } }
	}
}

fun <T> Collection<T>.firstAndLastOrNull(): Pair<T, T>? {
	val first = firstOrNull()
	val last = lastOrNull()
	// Returns null on an empty collection, and also when the first or last element is itself null;
	// a single element pairs with itself.
	return if (first != null && last != null) Pair(first, last)
	else null
}

/** Compares the property read by [getter] of this and [other], a missing value (or [other]) counting as [default]. */
inline fun <T, V> T.equalsProperty(other: T?, default: V, getter: T.() -> V?): Boolean =
	(getter() ?: default) == (other?.getter() ?: default)

/** Sequence of this value followed by the repeated application of [next] to it. */
fun <T : Any> T.repeatedly(next: (T) -> T): Sequence<T> = generateSequence(this, next)
