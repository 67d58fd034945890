/*
 * Wraps each element as an entity that matches a query by calling the given predicate on that
 * element.
 */
package com.fenletix.android.ui.compose.autocomplete

fun <T> List<T>.asAutoCompleteEntities(filter: (T, String) -> Boolean): List<ValueAutoCompleteEntity<T>> =
    map {
        object : ValueAutoCompleteEntity<T> {
            override val value = it
            override fun filter(query: String): Boolean = filter.invoke(value, query)
        }
    }
