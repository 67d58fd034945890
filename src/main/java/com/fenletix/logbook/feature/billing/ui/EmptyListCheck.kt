/*
 * Singleton function object usable wherever a List<*> predicate is expected.
 */
package com.fenletix.logbook.feature.billing.ui

/** Predicate that returns true when a List is empty. */
internal object EmptyListCheck : (List<*>) -> Boolean {
    override fun invoke(p0: List<*>): Boolean = p0.isEmpty()
}
