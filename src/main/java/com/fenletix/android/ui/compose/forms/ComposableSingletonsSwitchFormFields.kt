/*
 * Holds one shared composable lambda that renders a required and an optional switch field, each
 * bound through a property reference to its own remembered state.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.ui.compose.R

@Suppress("ClassName")
public object `ComposableSingletons$SwitchFormFieldsKt` {
  @JvmField
  public var lambda_1: @Composable ColumnFormContent.() -> Unit =
      @Composable {
        val booleanState: MutableState<Boolean> = remember { mutableStateOf(true) }
        // The optional switch starts at null, a third value its Boolean? state allows beside true
        // and false, while the required one starts at true.
        val optionalBooleanState: MutableState<Boolean?> = remember { mutableStateOf(null) }
        this.SwitchFormField(label = R.string.name,
            property = booleanState::value)
        this.OptionalSwitchFormField(label = R.string.name,
            property = optionalBooleanState::value)
      }

  public fun `getLambda_1$compose_release`(): @Composable ColumnFormContent.() -> Unit = lambda_1
}
