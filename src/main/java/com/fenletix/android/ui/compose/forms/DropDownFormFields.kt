/*
 * Provides form dropdown fields that bind an enum choice to a mutable Kotlin property. The two
 * public extensions on FormContent read the property's current value once. They wrap the caller's
 * callback so each pick is written back to the property before it is forwarded, then hand off to a
 * shared private renderer. The renderer places the label above or inside the field by the form's
 * title mode, keeps the selected index in saveable state, and tells the form whether the pick
 * differs from the starting value. The nullable variant also fills an unset property with the
 * first option.
 */
package com.fenletix.android.ui.compose.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.reflect.KMutableProperty0

@Composable
fun <T : Enum<T>> FormContent.DropDownFormField(
    @StringRes label: Int?,
    options: List<T>,
    property: KMutableProperty0<T>,
    stringGetter: (T) -> String,
    onValueChange: ((Int, T) -> Unit)? = null
) {
    // Read once and never reassigned, so this stays the starting value that the renderer compares
    // later picks against.
    val value by remember { mutableStateOf(property.get()) }
    // The wrapper is remembered per property and callback, so recomposition does not pass a new
    // lambda each time.
    OptionalDropDownFormField(label = label,
                              name = property.name,
                              options = options,
                              selected = value,
                              stringGetter = stringGetter,
                              onValueChange = remember(property, onValueChange) {
                                  { index: Int, newValue: T ->
                                      property.set(newValue)
                                      onValueChange?.invoke(index, newValue)
                                  }
                              })
}

@Composable
fun <T : Enum<T>> FormContent.OptionalDropDownFormField(
    @StringRes label: Int?,
    options: List<T>,
    property: KMutableProperty0<T?>,
    stringGetter: (T) -> String,
    onValueChange: ((Int, T) -> Unit)? = null
) {
    // A null property falls back to the first option; an empty options list makes first() throw.
    val newValue: T = remember {
        property.get() ?: options.first()
    }
    // Initializes an unset property with the first option
    LaunchedEffect(Unit) {
        // Runs once after the first composition, so the property and caller only learn the
        // fallback here, reported with index 0.
        if (property.get() == null) {
            property.set(options.first())
            onValueChange?.invoke(0, options.first())
        }
    }
    OptionalDropDownFormField(label = label,
                              name = property.name,
                              options = options,
                              selected = newValue,
                              stringGetter = stringGetter,
                              onValueChange = remember(property, onValueChange) {
                                  { index: Int, value: T ->
                                      property.set(value)
                                      onValueChange?.invoke(index, value)
                                  }
                              })
}

@Composable
private fun <T : Enum<T>> FormContent.OptionalDropDownFormField(
    @StringRes label: Int?,
    name: String,
    options: List<T>,
    selected: T,
    stringGetter: (T) -> String,
    onValueChange: (Int, T) -> Unit
) {
    // With an Above title the label becomes its own text row; otherwise it is shown as the field's
    // leading content.
    if (title == FormContent.Title.Above && label != null) {
        Text(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
             text = stringResource(label))
    }
    // Survives configuration changes; a selected value missing from options (indexOf gives -1)
    // starts at index 0.
    var selectedIndex: Int by rememberSaveable { mutableIntStateOf(options.indexOf(selected).takeIf { it != -1 } ?: 0) }
    DropDownField(options = options,
                  modifier = Modifier
                          .testTag(tag = "FIELD_$name")
                          .fillMaxWidth()
                          .padding(top = 8.dp),
                  index = selectedIndex,
                  itemToString = stringGetter,
                  leadingIcon = if (title != FormContent.Title.Above && label != null) {
                      {
                          // Only composed when the label is not drawn above the field.
                          Text(text = stringResource(label))
                      }
                  } else null,
                  onValueChange = { index: Int, value: T ->
                      selectedIndex = index
                      onValueChange(index, value)
                      changedValue(name, value != selected)
                  })
}

@Preview
@Composable
fun DropDownFormFieldPreview() {
    // Shows only a text row inside the theme; no dropdown field is composed here.
    MaterialTheme {
        Column {
            Text(text = "Control Character")
        }
    }
}
