/*
 * Provides a number picker for forms in two forms: one bound to a Kotlin mutable property and one
 * driven by a plain value and optional name. The property form reads the name and value from the
 * property and passes a callback to the value form that writes back to the property. The value
 * form wraps NumberPicker in a transparent Surface and keeps a saved initial and current value.
 * After each pick, and only when a name is given, it reports to changedValue whether the field
 * differs from its initial value. A preview renders many fields in light and dark mode, two of
 * which share one state.
 */
package com.fenletix.android.ui.compose.forms

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import kotlin.reflect.KMutableProperty0

/**
 * A form field for selecting a number from a picker.
 *
 * @param property The property of the bean whose value is to be edited.
 * @param range The range of numbers to be selected from.
 * @param onValueChange Callback that is called when the value of the property has changed.
 */
@Composable
fun FormContent.NumberPickerFormField(property: KMutableProperty0<Int>,
                                      range: Iterable<Int>,
                                      onValueChange: (Int) -> Unit) {
    // The callback sets the property before calling onValueChange, so the caller's callback
    // already sees the new value when it reads the property.
    NumberPickerFormField(name = property.name,
                          value = property.get(),
                          range = range,
                          onValueChange = {
                              property.set(it)
                              onValueChange(it)
                          })
}

/**
 * A form field for selecting a number from a picker.
 *
 * @param name The name of the property, used for the test tag and for reporting changes.
 * @param value The value of the property to be edited.
 * @param range The range of numbers to be selected from.
 * @param onValueChange Callback that is called when the value of the property has changed.
 */
@Composable
fun FormContent.NumberPickerFormField(name: String? = null,
                                      value: Int,
                                      range: Iterable<Int>,
                                      onValueChange: (Int) -> Unit) {
    // The transparent color draws no background of its own. Content color still follows the
    // theme's surface, so the picker's text stays readable in both light and dark mode.
    Surface(color = Color.Transparent,
            contentColor = contentColorFor(MaterialTheme.colorScheme.surface)) {
        // The rememberSaveable block runs only on first composition, so initial keeps the first
        // value even when the caller later passes a different one. It survives configuration
        // changes too. Example: start at 5, pick 7 and changed is true; pick 5 again and changed
        // is false.
        val initial = rememberSaveable { mutableIntStateOf(value) }
        // current is held only for the comparison against initial. The picker itself is always
        // given the caller's value parameter.
        val current = rememberSaveable { mutableIntStateOf(value) }

        // With no name, string templating yields the tag "FIELD_null".
        val modifier = Modifier.testTag("FIELD_$name")
        // Inside the callback, current is updated first, so the changed flag compares the new pick
        // with initial. The flag is reported after the caller's callback runs.
        NumberPicker(value = value,
                     range = range,
                     modifier = modifier,
                     onValueChange = {
                         current.intValue = it
                         onValueChange(it)
                         name?.also { changedValue(it, current.intValue != initial.intValue) }
                     })
    }
}

/**
 * Light variant on a fixed 360 by 720 dp canvas with the named device.
 */
@Preview(
        name = "lightMode",
        group = "light",
        showBackground = true,
        showSystemUi = false,
        widthDp = 360,
        heightDp = 720,
        device = "id:pixel_4a"
)
/**
 * Same size and device as the light variant, with night mode switched on to show dark colors.
 */
@Preview(
        name = "darkMode",
        group = "dark",
        showBackground = true,
        showSystemUi = false,
        widthDp = 360,
        heightDp = 720,
        uiMode = Configuration.UI_MODE_NIGHT_YES,
        device = "id:pixel_4a"
)
@Composable
@SuppressLint("UnrememberedMutableState")
fun NumberPickerFormFieldPreview() {
    MaterialTheme {
        PreviewPadding {
            LabelledPreviewParent(name = "NumberPickerFormField") {
                // upState is shared by the ninth and eleventh fields. A pick in either one sets
                // upState, and both then recompose showing the new number.
                val upState = remember { mutableStateOf(5) }
                FormSurface {
                    // The fixed values and empty callbacks here mean a pick changes only the
                    // field's internal current state, not the value it is given.
                    NumberPickerFormField(
                            value = 5,
                            range = 5..15,
                            onValueChange = {})
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 10,
                            range = 0..20,
                            onValueChange = {})
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 15,
                            range = 0..100,
                            onValueChange = {})
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 20,
                            range = 0..100,
                            onValueChange = {})
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 25,
                            range = 0..300,
                            onValueChange = {})
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 30,
                            range = 0..200,
                            onValueChange = {})
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 35,
                            range = 0..100,
                            onValueChange = {})
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 40,
                            range = 0..100,
                            onValueChange = {})
                }
                // One of the two fields bound to upState, so its value follows picks made in
                // either of them.
                FormSurface {
                    NumberPickerFormField(
                            value = upState.value,
                            range = 0..100,
                            onValueChange = {
                                upState.value = it
                            })
                }
                FormSurface {
                    NumberPickerFormField(
                            value = 50,
                            range = 0..100,
                            onValueChange = {})
                }
                // Second field bound to upState; picking here also moves the field above.
                FormSurface {
                    NumberPickerFormField(
                            value = upState.value,
                            range = 0..100,
                            onValueChange = {
                                upState.value = it
                            })
                }
            }
        }
    }
}
