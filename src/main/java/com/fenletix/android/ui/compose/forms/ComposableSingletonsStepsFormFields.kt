/*
 * Holds four shared composable lambdas for a steps field preview. lambda_1 and lambda_2 draw
 * remove and add icons. lambda_3 renders a required and an optional steps field over the same four
 * items. lambda_4 wraps lambda_3 in a plain column form from previewScreenContext, with titles
 * above. Each field reads and writes its own remembered state through a property reference.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.main.previewScreenContext

@Suppress("ClassName")
public object `ComposableSingletons$StepsFormFieldsKt` {
  @JvmField
  public var lambda_1: @Composable () -> Unit =
      @Composable {
        Icon(
          imageVector = Icons.Default.Remove,
          contentDescription = ""
        )
      }

  @JvmField
  public var lambda_2: @Composable () -> Unit =
      @Composable {
        Icon(
          imageVector = Icons.Default.Add,
          contentDescription = ""
        )
      }

  @JvmField
  public var lambda_3: @Composable ColumnFormContent.() -> Unit =
      @Composable {
        // Both fields share this list, which is rebuilt on each recomposition because it is not
        // remembered.
        val items: List<String> = listOf(
          "A",
          "B",
          "C",
          "D"
        )
        // The required field starts on "B", one of the listed items, and its String type rules out
        // null.
        val stepsState: MutableState<String> = remember { mutableStateOf("B") }
        // The optional field's state starts at null, which its String? type allows.
        val optionalStepsState: MutableState<String?> = remember { mutableStateOf(null) }
        // getStepId = { it } makes each item's id the string itself, so the initial step's id is
        // "B".
        this.StepsFormField(
          label = R.string.name,
          items = items,
          property = stepsState::value,
          getStepId = { it },
        )
        this.OptionalStepsFormField(
          label = R.string.name,
          items = items,
          property = optionalStepsState::value,
          getStepId = { it },
        )
      }

  @JvmField
  public var lambda_4: @Composable () -> Unit =
      @Composable {
        previewScreenContext().PlainColumnForm(
          titleType = FormContent.Title.Above,
          form = lambda_3,
        )
      }

  public fun `getLambda_1$compose_release`(): @Composable () -> Unit = lambda_1

  public fun `getLambda_2$compose_release`(): @Composable () -> Unit = lambda_2

  public fun `getLambda_3$compose_release`(): @Composable ColumnFormContent.() -> Unit = lambda_3

  public fun `getLambda_4$compose_release`(): @Composable () -> Unit = lambda_4
}
