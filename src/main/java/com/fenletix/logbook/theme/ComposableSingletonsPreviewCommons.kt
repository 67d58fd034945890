/*
 * Holds twelve composable lambdas that take no arguments, and each one only renders one preview
 * composable from the shared compose UI packages. The lambdas are stored as values on a singleton
 * object, so each is built once and the same instance is reused wherever it is passed as
 * composable content.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.PagerPreview
import com.fenletix.android.ui.compose.lists.EmptyListWrapperPreview
import com.fenletix.android.ui.compose.lists.GroupItemPreview
import com.fenletix.android.ui.compose.lists.GroupedListWrapperPreview
import com.fenletix.android.ui.compose.lists.GroupedListWrapperWithSingleEmptyGroupPreview
import com.fenletix.android.ui.compose.lists.ListItemPreview
import com.fenletix.android.ui.compose.lists.ListWrapperPreview
import com.fenletix.android.ui.compose.main.DrawerMainViewPreview
import com.fenletix.android.ui.compose.main.TopBarDeterminedProgressPreview
import com.fenletix.android.ui.compose.main.TopBarIndeterminateProgressPreview
import com.fenletix.android.ui.compose.main.TopBarSearchingPreview
import com.fenletix.android.ui.entity.EntityListWrapperPreview

/**
 * As an object, its lambda fields are set up once on first access, and internal visibility limits
 * their use to this module.
 */
object ComposableSingletonsPreviewCommons {
  /**
   * Lambdas one to three render top bar previews from the main package, and four renders the
   * drawer view.
   */
  internal val lambda_1: @Composable () -> Unit = {
    TopBarIndeterminateProgressPreview()
  }

  internal val lambda_2: @Composable () -> Unit = {
    TopBarDeterminedProgressPreview()
  }

  internal val lambda_3: @Composable () -> Unit = {
    TopBarSearchingPreview()
  }

  internal val lambda_4: @Composable () -> Unit = {
    DrawerMainViewPreview()
  }

  internal val lambda_5: @Composable () -> Unit = {
    PagerPreview()
  }

  /**
   * Lambdas six to twelve render list previews, and eight comes from the entity package instead.
   */
  internal val lambda_6: @Composable () -> Unit = {
    GroupedListWrapperWithSingleEmptyGroupPreview()
  }

  internal val lambda_7: @Composable () -> Unit = {
    GroupedListWrapperPreview()
  }

  internal val lambda_8: @Composable () -> Unit = {
    EntityListWrapperPreview()
  }

  internal val lambda_9: @Composable () -> Unit = {
    EmptyListWrapperPreview()
  }

  internal val lambda_10: @Composable () -> Unit = {
    ListWrapperPreview()
  }

  internal val lambda_11: @Composable () -> Unit = {
    GroupItemPreview()
  }

  internal val lambda_12: @Composable () -> Unit = {
    ListItemPreview()
  }
}
