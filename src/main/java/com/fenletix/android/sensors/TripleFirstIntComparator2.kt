/*
 * Compares triples by their first element truncated to Int, so 1.2 and 1.9 tie; a non-Number
 * throws ClassCastException.
 */
package com.fenletix.android.sensors

import kotlin.Triple

private class TripleFirstIntComparator2 : Comparator<Triple<*, *, *>> {
	override fun compare(left: Triple<*, *, *>, right: Triple<*, *, *>) = compareValues((left.first as Number).toInt(), (right.first as Number).toInt())
}
