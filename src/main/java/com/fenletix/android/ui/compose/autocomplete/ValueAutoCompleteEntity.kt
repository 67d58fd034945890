/*
 * An autocomplete entity that also carries the underlying item it represents.
 */
package com.fenletix.android.ui.compose.autocomplete

interface ValueAutoCompleteEntity<out T> : AutoCompleteEntity {
    val value: T
}
