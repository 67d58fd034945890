package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.fenletix.android.ui.compose.main.ScreenContext
import kotlin.Pair

/** Preview-only button cell content for compass controls. */
private fun compassCellPreviewButton(icon: ImageVector): @Composable ScreenContext.(cell: Pair<Int, Int>, modifier: Modifier) -> Unit =
  { _, modifier ->
    OutlinedIconButton(
      onClick = { },
      modifier = modifier,
      colors = IconButtonDefaults.outlinedIconButtonColors(),
    ) {
      // With a null content description, screen readers treat the icon as decorative, so the
      // button carries no spoken label.
      Icon(icon, contentDescription = null)
    }
  }

// A handful of tiny state-to-value helpers that simply unwrap a Compose State to a primitive or
// list value used further down in the composable.
private fun azimuthValue(value: State<Double>) = value.value
/**
 * Reading State.value during composition registers a snapshot read, so the calling composable
 * recomposes whenever this state changes.
 */
private fun valueInFlow(value: State<Double>) = value.value
private fun valueForEditor(value: State<Double>) = value.value
private fun valueForEditor3(value: State<Double>) = value.value
private fun valueForEditor4(value: State<Double>) = value.value
private fun targetForRoundedValue(value: State<Double>) = value.value
private fun valueForEditor2(value: State<Boolean>) = value.value
/**
 * Returns the list held by the state as it is; each element pairs a Long with a Double.
 */
private fun listOriginalState(value: State<List<Pair<Long, Double>>>) = value.value

/**
 * The same snapshot-read rule applies to this Boolean state.
 */
private fun statusLabel(value: State<Boolean>) = value.value
