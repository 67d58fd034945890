/*
 * Pairs a date with an offset; its text is that date formatted by offset with Decoration.DATE.
 */
package com.fenletix.android.ui.compose.model

import com.fenletix.android.support.Decoration
import com.fenletix.android.support.format
import java.util.Date

data class DateGroup(val date: Date, val offset: Int) {
    override fun toString(): String = date.format(offset, Decoration.DATE)
}
