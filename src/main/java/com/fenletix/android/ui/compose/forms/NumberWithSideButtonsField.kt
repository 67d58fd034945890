/*
 * Shows an integer between a minus and a plus button, keeping its own count in remembered state
 * that is seeded from value and reported through onChanged after every button tap or edit. The
 * buttons step by range.step and turn off at range.first or range.last, while typed text goes
 * through validation, whose result feeds onValidityChanged.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.MyKeyboardOptions

/**
 * A number field with buttons to add or subtract (from a given min to max in steps)
 */
@Composable
fun NumberWithSideButtonsField(
    value: Int,
    range: IntRange,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 5.dp,
    validation: (String) -> Int? = Validations.NUMBER,
    onValidityChanged: (valid: Boolean) -> Unit = {},
    onChanged: (value: Int) -> Unit
) {
    // Remember has no key, so the value argument only seeds the count on first composition; after
    // that, taps and edits write here.
    val state = remember { mutableIntStateOf(value) }
    // The buttons have a fixed width and are centred vertically; the text field takes the width
    // left over through weight.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Steps down only while above range.first, e.g. 0..10 step 2 at 4 becomes 2; rounding only
        // the left corners lets it join the field as one control.
        Button(onClick = { if (state.intValue > range.first) { state.intValue -= range.step; onChanged(state.intValue) } },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(0.dp)
                .height(IntrinsicSize.Max)
                .width(36.dp),
            enabled = state.intValue > range.first,
            shape = RoundedCornerShape(
                bottomStart = cornerRadius,
                bottomEnd = 0.dp,
                topStart = cornerRadius,
                topEnd = 0.dp
            ),
            contentPadding = PaddingValues(0.dp),
            content = NumberWithSideButtonsFieldSingletons.lambda1)
        // Text that is not an integer, such as an empty box, sets the count to 0 and still calls
        // onChanged.
        ValidatedTextField(value = state.intValue.toString(),
            onValueChange = {
                state.intValue = it.toIntOrNull() ?: 0
                onChanged(state.intValue)
            },
            onValidate = validation,
            onValid = onValidityChanged,
            style = TextStyle(textAlign = TextAlign.Center),
            options = MyKeyboardOptions.number(),
            modifier = Modifier
                .weight(1f)
                .then(modifier))
        // Mirror of the minus button: steps up while below range.last and rounds only the right
        // corners.
        Button(onClick = { if (state.intValue < range.last) { state.intValue += range.step; onChanged(state.intValue) } },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(0.dp)
                .height(IntrinsicSize.Max)
                .width(36.dp),
            enabled = state.intValue < range.last,
            shape = RoundedCornerShape(
                bottomStart = 0.dp,
                bottomEnd = cornerRadius,
                topStart = 0.dp,
                topEnd = cornerRadius
            ),
            contentPadding = PaddingValues(0.dp),
            content = NumberWithSideButtonsFieldSingletons.lambda2)
    }
}

/**
 * Preview inside the Material theme with a saveable count starting at 0.
 */
@Composable
@Preview
fun NumberWithSideButtonsFieldPreview() {
    MaterialTheme {
        var value1 by rememberSaveable { mutableIntStateOf(0) }
    }
}
