/*
 * Lets each autocomplete item decide whether it matches a typed query.
 */
package com.fenletix.android.ui.compose.autocomplete

interface AutoCompleteEntity {
    fun filter(query: String): Boolean
}
