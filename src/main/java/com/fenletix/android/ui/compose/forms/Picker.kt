/*
 * Draws a wheel-style picker as an endlessly repeating list in which the middle visible row is the
 * selection, with faded edges and two dividers framing that row. NumberPicker turns the ints into
 * strings, passes them to Picker and parses the chosen text back. Picker starts the list near the
 * middle of a huge index space, at a position aligned to the item count. One effect watches the
 * first visible row, writes the middle item to the state and reports it, and another scrolls when
 * the incoming value changes. Row height comes from measuring a transparent copy of the longest
 * item.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.toDp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun rememberPickerState() = remember { PickerState() }

@Composable
fun NumberPicker(
  value: Int,
  range: Iterable<Int>,
  modifier: Modifier = Modifier,
  state: PickerState = rememberPickerState(),
  visibleItemsCount: Int = 3,
  textStyle: TextStyle = LocalTextStyle.current,
  dividerColor: Color = MaterialTheme.colorScheme.primary,
  onValueChange: (Int) -> Unit,
) {
  // A value missing from the range is not found by Picker, which then falls back to index 0.
  val items = range.map { it.toString() }
  Picker(
    items = items,
    modifier = modifier,
    value = value.toString(),
    state = state,
    visibleItemsCount = visibleItemsCount,
    textStyle = textStyle,
    dividerColor = dividerColor,
    onValueChanged = { it.toIntOrNull()?.let(onValueChange) },
  )
}

@Composable
fun Picker(
  items: List<String>,
  modifier: Modifier = Modifier,
  value: String,
  state: PickerState = rememberPickerState(),
  visibleItemsCount: Int = 3,
  horizontalPadding: Dp = 16.dp,
  verticalPadding: Dp = 8.dp,
  textStyle: TextStyle = LocalTextStyle.current,
  dividerColor: Color = MaterialTheme.colorScheme.primary,
  onValueChanged: (String) -> Unit,
) {
  // Based on items and current value, represented by texts, get the index of selected item from the list
  val initialIndex by remember(items, value) { derivedStateOf { items.indexOf(value).takeIf { it != -1 } ?: 0 } }

  // Store previous value of the index position for checking value changes
  val prevIndex = remember { mutableIntStateOf(initialIndex) }
  // Slot of the selected row among the visible rows, for example 1 for 3 rows and 2 for 4 rows.
  val visibleItemsMiddle by remember(visibleItemsCount) { derivedStateOf { visibleItemsCount / 2 } }

  val centerIndex = Int.MAX_VALUE / 2
  val startIndex by remember(centerIndex, visibleItemsMiddle, initialIndex) {
    derivedStateOf {
      // Rounds the centre down to a multiple of the item count, then shifts so the chosen item
      // lands in the middle slot. With 10 items, 3 visible rows and initialIndex 5: 1073741823 - 3
      // - 1 + 5 = 1073741824, and the middle row 1073741825 % 10 = 5.
      centerIndex - centerIndex % items.size - visibleItemsMiddle + initialIndex
    }
  }

  // The collector below runs once per listState, so it reads the latest start index through this
  // state.
  val currentStartIndex by rememberUpdatedState(startIndex)

  val listState = rememberLazyListState(initialFirstVisibleItemIndex = startIndex)
  val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

  val itemHeightPx = remember { mutableIntStateOf(0) }

  val brush = remember {
    Brush.verticalGradient(
      0.0F to Color.Transparent,
      0.5F to Color.Black,
      1.0F to Color.Transparent
    )
  }

  val density = LocalDensity.current
  var widthDp by remember { mutableStateOf(0.dp) }

  LaunchedEffect(listState) {
    // When the first visible item changes, find value of selected item
    snapshotFlow { listState.firstVisibleItemIndex }
      .map { index -> getItem(items, index + visibleItemsMiddle) }
      .distinctUntilChanged()
      .collect { item ->
        state.selectedItem = item
        // Reports only when the current start index has already been recorded by the scroll
        // effect, so emissions while a new start index is still pending are not passed on.
        if (currentStartIndex == prevIndex.intValue) {
          onValueChanged(item)
        }
      }
  }

  LaunchedEffect(startIndex) {
    // After the start index changed, scroll to the new start position
    if (prevIndex.intValue != startIndex) {
      // Records the new start only after the scroll has been requested, which is what lets the
      // collector above report again.
      listState.scrollToItem(startIndex)
      prevIndex.intValue = startIndex
    }
  }

  val itemHeight = itemHeightPx.intValue.toDp()
  // Compared by character count; an empty list gives an empty string.
  val longestItem = items.maxByOrNull { it.length } ?: ""

  Box(modifier = Modifier
    .onSizeChanged {
      widthDp = with(density) { it.width.toDp() }
    }
    .then(modifier),
    contentAlignment = Alignment.TopCenter) {
    // The invisible longest text sets the row height and keeps the Box at least as wide as the
    // widest item.
    Text(longestItem,
      modifier = Modifier
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .onSizeChanged {
          // onSizeChanged sits after padding, so it sees only the text; both vertical paddings are
          // added to match a padded list row.
          itemHeightPx.intValue = it.height + with(density) { (verticalPadding * 2).roundToPx() }
        },
      style = textStyle.copy(color = Color.Transparent),
      maxLines = 1, overflow = TextOverflow.Ellipsis, softWrap = false)
    // Sized to exactly the visible rows; until the text is measured the height is zero.
    LazyColumn(
      modifier = Modifier
        .height(itemHeight * visibleItemsCount)
        .fadingEdge(brush),
      state = listState,
      horizontalAlignment = Alignment.CenterHorizontally,
      flingBehavior = flingBehavior
    ) {
      // Int.MAX_VALUE rows passed through getItem make the list cycle through the items in both
      // directions.
      items(Int.MAX_VALUE) { index ->
        Text(getItem(items, index),
          modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
          style = textStyle,
          maxLines = 1, overflow = TextOverflow.Ellipsis, softWrap = false)
      }
    }

    // Top edge of the middle row; with 3 rows of 40dp it sits at 40dp and the second divider at
    // 80dp.
    HorizontalDivider(
      modifier = Modifier
        .width(widthDp)
        .padding(horizontal = 4.dp)
        .offset(y = itemHeight * visibleItemsMiddle),
      color = dividerColor,
      thickness = 2.dp)

    HorizontalDivider(
      modifier = Modifier
        .width(widthDp)
        .padding(horizontal = 4.dp)
        .offset(y = itemHeight * (visibleItemsMiddle + 1)),
      color = dividerColor,
      thickness = 2.dp)

  }

}

private fun getItem(items: List<String>, index: Int): String {
  // Wraps a list position onto the items, for example 23 with 10 items gives items[3].
  return items[index % items.size]
}

/**
 * Offscreen compositing makes DstIn apply only to this layer, so the gradient's alpha fades the
 * top and bottom while the middle stays opaque.
 */
private fun Modifier.fadingEdge(brush: Brush) = this
  .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
  .drawWithContent {
    drawContent()
    drawRect(brush = brush, blendMode = BlendMode.DstIn)
  }

@Composable
@Preview
fun PickerPreview() {
  MaterialTheme {
  }
}
