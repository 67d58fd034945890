/*
 * Building blocks for ListWrapper previews: a preview annotation with a background and a 600 dp
 * height, plain texts for the top, bottom and header slots, and a list row made from a triple. The
 * empty preview gives ListWrapper no items, keyed by each triple's first part.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.main.previewScreenContext

/**
 * Placing ListPreview on a composable applies these preview settings to it.
 */
@Preview(showBackground = true, heightDp = 600)
annotation class ListPreview

/** Row of the previews: holds an id, a name and a description. */
data class Entry(val id: Int, val name: String, val description: String)

/** Padding of a list row, [padded] adds a gap around it. */
fun Modifier.listContextItemModifier(listContext: ListContext, index: Int, padded: Boolean): Modifier =
    if (padded) padding(horizontal = 8.dp, vertical = 4.dp) else this

@Composable
fun ListWrapperPreviewTop() = Text("Top", modifier = Modifier.padding(8.dp))

@Composable
fun ListWrapperPreviewBottom() = Text("Bottom", modifier = Modifier.padding(8.dp))

@Composable
fun ListWrapperPreviewHeader() = Text("Header", modifier = Modifier.padding(8.dp))

/**
 * first becomes the title, second and third the two lines below it.
 */
@Composable
fun ListWrapperPreviewItem(item: Triple<String, String, String>) =
    ListItem(title = item.first, line1 = item.second, line2 = item.third)

@Composable
fun ListWrapperEmptyPreviewContent() = previewScreenContext().ListWrapper(
    items = emptyList<Triple<String, String, String>>(),
    keyGetter = { it.first },
    onAdd = { },
    itemGetter = { _, _, item -> ListWrapperPreviewItem(item = item) }
)
