package com.fenletix.logbook.feature.passage_planner

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.ScreenContext

/**
 * The passage planner's main screen: the graph of the stored plan.
 */
@Composable
internal fun PassagePlannerList(context: ScreenContext) = context.PassagePlannerGraph()

/**
 * The form editing the stored plan.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun PassagePlannerForm(context: ScreenContext, reference: PassagePlannerFormReference) = context.PassagePlannerForm()
