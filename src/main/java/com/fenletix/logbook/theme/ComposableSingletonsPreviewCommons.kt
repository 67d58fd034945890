package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.PagerPreview
import com.fenletix.android.ui.compose.lists.GroupedListWrapperWithSingleEmptyGroupPreview
import com.fenletix.android.ui.compose.main.DrawerMainViewPreview

/**
 * Each property holds one fixed composable lambda, created once with the object, so callers that
 * reuse it get the same instance each time.
 */
object ComposableSingletonsPreviewCommons {
  /**
   * Numbering here is separate from the PreviewFormFields functions; lambda_1 runs
   * PreviewCommonsLambda1, not PreviewFormFieldsLambda1.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewCommonsLambda1()
  }

  internal val lambda_2: @Composable () -> Unit = {
    PreviewCommonsLambda2()
  }

  internal val lambda_3: @Composable () -> Unit = {
    PreviewCommonsLambda3()
  }

  /**
   * Lambdas 4 to 6 call library previews directly instead of going through a PreviewCommonsLambda
   * function.
   */
  internal val lambda_4: @Composable () -> Unit = {
    DrawerMainViewPreview()
  }

  internal val lambda_5: @Composable () -> Unit = {
    PagerPreview()
  }

  internal val lambda_6: @Composable () -> Unit = {
    GroupedListWrapperWithSingleEmptyGroupPreview()
  }

  internal val lambda_7: @Composable () -> Unit = {
    PreviewCommonsLambda7()
  }

  internal val lambda_8: @Composable () -> Unit = {
    PreviewCommonsLambda8()
  }

  internal val lambda_9: @Composable () -> Unit = {
    PreviewCommonsLambda9()
  }

  internal val lambda_10: @Composable () -> Unit = {
    PreviewCommonsLambda10()
  }

  internal val lambda_11: @Composable () -> Unit = {
    PreviewCommonsLambda11()
  }

  internal val lambda_12: @Composable () -> Unit = {
    PreviewCommonsLambda12()
  }
}
