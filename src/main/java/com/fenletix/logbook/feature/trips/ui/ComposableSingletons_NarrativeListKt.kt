/*
 * Holds two composable lambdas. The first renders one Narrative as a list row with its localized
 * title, a square icon and a test tag. The second shows NarrativeList inside a preview screen
 * context.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.enums.Narrative

internal object ComposableSingletons_NarrativeListKt {
  /**
   * The Int index is ignored, so each row depends only on its Narrative. The tag "NARRATIVE_" plus
   * the narrative's string form lets UI tests find a specific row.
   */
  internal val lambda_1: @Composable ListContext.(Int, Narrative) -> Unit = { _: Int, narrative: Narrative ->
    ListItem(
        title = stringResource(narrative.titleId),
        modifier = Modifier
          .testTag("NARRATIVE_$narrative"),
        icon =
            @Composable
            {
              // aspectRatio(1f) keeps the icon square at whatever size the row gives it.
              Image(painter = painterResource(narrative.iconId), contentDescription = "",
                  modifier = Modifier
                .aspectRatio(1f))
            }
    )
  }

  internal val lambda_2: @Composable (() -> Unit) = @Composable {
    NarrativeList(context = previewScreenContext())
  }
}
