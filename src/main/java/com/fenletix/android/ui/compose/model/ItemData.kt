/*
 * A list item with title, optional lines and payload; key defaults to data.toString().
 */
package com.fenletix.android.ui.compose.model

data class ItemData<T: Any>(val title: String, val line1: String? = null, val line2: String? = null, val data: T,
                            val key : String = data.toString()
)
