/*
 * Holds two shared composable lambdas for a slider field preview. lambda_2 builds a plain column
 * form from previewScreenContext with label-style titles and passes lambda_1 as its content, which
 * renders one slider bound to remembered float state.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.main.previewScreenContext

@Suppress("ClassName")
public object `ComposableSingletons$SliderFormFieldsKt` {
  @JvmField
  public var lambda_1: @Composable ColumnFormContent.() -> Unit =
      @Composable {
        // remember keeps this state across recompositions, so a value written through the property
        // reference stays instead of going back to 0f.
        val sliderState: MutableState<Float> = remember { mutableStateOf(0f) }
        this.SliderFormField(
          label = R.string.name,
          property = sliderState::value
        )
      }

  @JvmField
  public var lambda_2: @Composable () -> Unit =
      @Composable {
        previewScreenContext().PlainColumnForm(
          titleType = FormContent.Title.Label,
          form = lambda_1,
        )
      }

  public fun `getLambda_1$compose_release`(): @Composable ColumnFormContent.() -> Unit = lambda_1

  public fun `getLambda_2$compose_release`(): @Composable () -> Unit = lambda_2
}
