package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.foundation.layout.ColumnScope
import com.fenletix.logbook.feature.nmea.ui.DataContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Context object to handle the widths of the columns in the support tables.
 *
 * @param columnScope The scope backing the instance.
 * @param dataContext The data context backing the instance.
 */
class TableContext(columnScope: ColumnScope, dataContext: DataContext) : ColumnScope by columnScope,
	DataContext by dataContext {
	/**
	 * Both widths start at 0, so the first reported positive width always replaces them.
	 */
	private val _firstColumnWidth = MutableStateFlow(0)
	private val _singleValueColumnWidth = MutableStateFlow(0)

	/**
	 * Current width of the first column in the table.
	 */
	val firstColumnWidth = _firstColumnWidth.asStateFlow()

	/**
	 * Current width of the second column in the table, which might contain a single value or an entire equation.
	 */
	val singleValueColumnWidth = _singleValueColumnWidth.asStateFlow()

	/**
	 * Update the width of the first column in the table, if the given one is wider than the current value.
	 *
	 * @param width The width to set as a new maximum.
	 */
	fun updateFirst(width: Int) {
		// Widths only grow: each row reports its measured width and the column keeps the widest
		// one, so all rows align. A smaller width is ignored.
		if (_firstColumnWidth.value < width) {
			_firstColumnWidth.value = width
		}
	}

	/**
	 * Update the width of the second column in the table, if the given one is wider than the current value.
	 *
	 * @param width The width to set as a new maximum.
	 */
	fun updateEquation(width: Int) {
		// Same rule as the first column: an equation row only widens the column and never shrinks
		// it.
		if (_singleValueColumnWidth.value < width) {
			_singleValueColumnWidth.value = width
		}
	}
}
