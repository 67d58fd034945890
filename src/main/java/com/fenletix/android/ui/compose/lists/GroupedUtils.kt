/*
 * Flattens a list into each group's header row followed by that group's items.
 */
package com.fenletix.android.ui.compose.lists

fun <G, T> List<T>.toGroupedHolder(groupGetter: (T) -> G): List<GroupedHolder<G, T>> {
    // Groups keep first-appearance order, e.g. [a1,b1,a2] gives header A(0), a1(0), a2(1), header
    // B(1), b1(0).
    return map { groupGetter(it) }.distinct().flatMapIndexed { groupIndex, group ->
        listOf(GroupedHolder<G, T>(group, null, groupIndex)) + filter { groupGetter(it) == group }.mapIndexed { index, holder -> GroupedHolder<G, T>(group, holder, index) }
    }
}
