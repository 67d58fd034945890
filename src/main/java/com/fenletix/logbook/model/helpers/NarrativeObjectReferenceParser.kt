/*
 * Wraps parseNarrativeParameter as a (String) -> Pair<String, String>? function object.
 */
package com.fenletix.logbook.model.helpers

internal object NarrativeObjectReferenceParser: (String) -> Pair<String, String>? {
    override fun invoke(it: String): Pair<String, String>? = parseNarrativeParameter(it)
}
