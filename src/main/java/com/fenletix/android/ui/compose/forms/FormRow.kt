/*
 * Lays out the given composables side by side in one full-width row, bottom-aligned with 8 dp
 * gaps. Each composable sits in its own column with an equal share of the width and receives the
 * same FormContent.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FormContent.FormRow(vararg columns: @Composable (FormContent) -> Unit) {
	// Three columns give each a weight of 1/3. With no columns the value is Infinity, but no
	// column reads it.
	val weight by remember(columns) { derivedStateOf { 1f / columns.size } }
	Row(modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.Bottom
	) {
		columns.forEach { column ->
			Column(
				modifier = Modifier.weight(weight),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// this@FormRow passes the outer FormContent rather than the ColumnScope receiver.
				column(this@FormRow)
			}
		}
	}
}
