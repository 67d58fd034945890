/*
 * Holds sample-data previews as stored composable lambdas. The first group builds a grouped list
 * of triples and hands it to EntityListWrapper, with lambda_2 drawing each row and lambda_1
 * supplying its icon. The second group renders a PlainColumnForm whose content registers lambda_1
 * as the chooser for Entity and shows one RelationFormField. Each lambda_3 is the entry point, and
 * it reaches the other lambdas of its object by reference.
 */
package com.fenletix.android.ui.entity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.GroupedHolder
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.previewScreenContext

internal object ComposableSingletons {
    internal object EntityListWrapperKt {
        internal val lambda_1: @Composable () -> Unit = {
            Icon(Icons.Default.Info, "")
        }

        internal val lambda_2: @Composable ListContext.(Int, Triple<String, String, String>) -> Unit =
            { _: Int, (first: String, second: String, third: String): Triple<String, String, String> ->
                ListItem(
                    title = first,
                    icon = lambda_1,
                    text1 = second,
                    text2 = third,
                    badge = second.replace("Line ", "").uppercase(),
                    leadingIcons = Icons.Default.Delete to { },
                    trailingIcon = Icons.Default.ChevronRight to null
                )
            }

        /**
         * Builds the groups A to H and twelve items spread over A, B, D and E. Groups C, F, G and
         * H therefore show only a header.
         */
        internal val lambda_3: @Composable () -> Unit = {
            val groups = ('A'..'H').map { Triple(it.toString(), "Group $it", "Line 1 of group $it") }
            val items = listOf(
                Triple("Title A1", "Line 1 a1", "Line 2 a1"),
                Triple("Title A2", "Line 1 a2", "Line 2 a2"),
                Triple("Title A3", "Line 1 a3", "Line 2 a3"),
                Triple("Title B1", "Line 1 b1", "Line 2 b1"),
                Triple("Title B2", "Line 1 b2", "Line 2 b2"),
                Triple("Title D1", "Line 1 d1", "Line 2 d1"),
                Triple("Title D2", "Line 1 d2", "Line 2 d2"),
                Triple("Title D3", "Line 1 d3", "Line 2 d3"),
                Triple("Title D4", "Line 1 d4", "Line 2 d4"),
                Triple("Title E1", "Line 1 e1", "Line 2 e1"),
                Triple("Title E2", "Line 1 e2", "Line 2 e2"),
                Triple("Title E3", "Line 1 e3", "Line 2 e3")
            )
            val context = previewScreenContext()
            context.EntityListWrapper(
                listId = "TEST_LIST",
                groupBadge = { it.first.replace("Title ", "").substring(0, 1) },
                groupTitle = { it.first },
                // Each group header is followed by the items whose title starts with the group letter
                items = groups
                    .flatMapIndexed { index, group ->
                        listOf(GroupedHolder(group, key = index)) + items
                            .filter { it.first.startsWith("Title ${group.first}") }
                            .mapIndexed { subIndex, item -> GroupedHolder(group, item, subIndex) }
                    },
                header = { _, (_, line1, line2) -> Pair(line1, line2) },
                expandableState = ExpandableState.FIRST_EXPANDED,
                onFabChange = { },
                onItemClick = { },
                onItemBulkDeleteClick = { },
                itemContent = lambda_2
            )
        }
    }

    internal object RelationFormFieldKt {
        /**
         * Ignores all three arguments and only shows fixed text, so nothing it renders ever
         * invokes the callback it receives.
         */
        internal val lambda_1: @Composable (String?, Entity?, (Entity) -> Unit) -> Unit =
            { _: String?, _: Entity?, _: (Entity) -> Unit ->
                Text("Chooser")
            }

        /**
         * The remembered state starts as null and keeps its value across recompositions of this
         * content.
         */
        internal val lambda_2: @Composable ColumnFormContent.() -> Unit = {
            val entity = remember { mutableStateOf<Entity?>(null) }
            RelationChoosers(Entity::class to lambda_1) {
                // Passes a reference to the state's value property rather than the current value.
                RelationFormField(entity::value, label = R.string.set) {
                    Text("XXX")
                }
            }
        }

        internal val lambda_3: @Composable () -> Unit = {
            previewScreenContext().PlainColumnForm(content = lambda_2)
        }
    }
}
