/*
 * Pairs a row with its group; a null item marks a header.
 */
package com.fenletix.android.ui.compose.lists

data class GroupedHolder<G, T>(val group: G, val item: T? = null, val index: Int = 0)
