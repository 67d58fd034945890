/*
 * Lists every narrative type, with the add and delete buttons turned off. Tapping a type navigates
 * to a NarrativeTypeReference route for it.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.lists.ListWrapper
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Narrative

/**
 * This extension only passes its receiver on. JvmName keeps it from clashing with the function
 * below, since both compile to a static method taking one ScreenContext.
 */
@Composable
fun ScreenContext.NarrativeList() = NarrativeList(context = this)

/**
 * Lists the narrative types; choosing one opens a new narrative entry of that type.
 */
@Composable
@JvmName("NarrativeListOf")
internal fun NarrativeList(context: ScreenContext) {
    Title(stringResource(R.string.narrative))
    // A null item from a click is ignored.
    context.ListWrapper(
        items = Narrative.entries,
        keyGetter = { it.name },
        fabAddEnabled = false,
        fabDeleteEnabled = false,
        onClick = { narrative -> narrative?.let { context.navController.navigate(NarrativeTypeReference(it)) } },
        itemGetter = ComposableSingletons_NarrativeListKt.lambda_1
    )
}
