/*
 * Draws two numeric fields in a column form: an integer course in degrees, then a decimal speed in
 * knots. Each edit goes back into the state objects passed to the constructor. Each field keeps
 * its own saveable text and parses every edit to a number. It then stores that number's text form,
 * pushes the number to the shared state, and checks it against a fixed range to pick an error
 * message. The form's title setting decides whether each label is drawn above the field, inside it
 * as a label, or as a prefix.
 */
package com.fenletix.logbook.feature.startline.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.logbook.feature.startline.R

/**
 * The caller owns both state holders and passes them in; this class writes to them only from the
 * fields' change handlers.
 */
internal class CogSogFields(
    private val cog: MutableIntState,
    private val sog: MutableDoubleState,
) {
    /**
     * Each call draws the course field and then the speed field, in that order, into the given
     * form.
     */
    @Composable
    operator fun invoke(columnForm: ColumnFormContent) {
        val content: FormContent = columnForm
        val cogLabel: Int = R.string.cog_digital
        val cogStr: Int = R.string.degree
        // Inclusive course bounds: 0 and 359 pass, while 360 makes cogCheck return 1 and the field
        // shows the error.
        val cogRange = 0..359
        val cogValue: Int = cog.intValue
        val cogUpdate: (Int) -> Unit = { cog.intValue = it }
        val cogModifier = Modifier.then(Modifier.testTag("FIELD_cog"))

        // Converts the field text to the value and back
        val cogConverters = remember { { text: String -> text.toIntOrNull() ?: 0 } } to
                remember { { value: Int -> value.toString() } }

        val cogState = rememberSaveable { mutableStateOf(cogValue) }

        // Seeded from cog only on first composition and restored after recreation, so a later
        // outside change to cog does not refresh the shown text.
        val cogText = rememberSaveable { mutableStateOf(cogValue.toString()) }
        // With Above, the label is drawn as separate padded text; the Label and Prefix settings
        // instead pass it into the field below.
        if (content.title == FormContent.Title.Above) {
            Text(
                stringResource(cogLabel), modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        }
        // Runs on every edit and rewrites the text from the parsed number, so typing "12a" leaves
        // "0" in the field, then copies the number into cog.
        val cogChange: (Int) -> Unit = { newValue ->
            cogText.value = cogConverters.second(newValue)
            cogState.value = newValue
            cogUpdate(newValue)
        }
        // -1 below, 1 above, 0 inside the allowed range
        val cogCheck: (Int) -> Int = { newValue ->
            when {
                newValue < cogRange.start -> -1
                newValue > cogRange.endInclusive -> 1
                else -> 0
            }
        }
        // The shown value is the text parsed and reformatted again, and validation parses the raw
        // text the same way. An empty or non-numeric entry therefore counts as 0 and passes the
        // range check. onValidate returns null when valid and the error string id otherwise, and
        // valid text is handed to the form under the key "cog".
        ValidatedTextField(
            value = cogConverters.first(cogText.value).toString(),
            onValueChange = { text: String -> cogChange(text.toIntOrNull() ?: 0) },
            onValidate = { text: String -> if (cogCheck(text.toIntOrNull() ?: 0) == 0) null else R.string.error_invalid },
            modifier = cogModifier.fillMaxWidth().padding(top = 8.dp),
            key = Unit,
            onValid = { content.validValue("cog", it) },
            enabled = true,
            readOnly = false,
            singleLine = false,
            style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
            label = if (content.title == FormContent.Title.Label)
                ({ Text(stringResource(cogLabel)) })
            else null,
            placeholder = null,
            prefix = if (content.title == FormContent.Title.Prefix)
                ({ Text(stringResource(cogLabel)) })
            else null,
            suffix = { Text(stringResource(cogStr)) },
            transformation = VisualTransformation.None,
            options = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal
            ),
            actions = KeyboardActions.Default,
            maxLines = 1,
            source = remember { MutableInteractionSource() },
            shape = MaterialTheme.shapes.small,
            colors = OutlinedTextFieldDefaults.colors(),
        )
        val sogLabel: Int = R.string.sog_digital
        val sogStr: Int = R.string.knots
        // Inclusive speed bounds in knots: 100.0 passes, while 100.5 makes sogCheck return 1 and
        // shows the error.
        val sogRange = 0.0..100.0
        val sogValue: Double = sog.doubleValue
        val sogUpdate: (Double) -> Unit = { sog.doubleValue = it }
        val sogModifier = Modifier.then(Modifier.testTag("FIELD_sog"))

        // Converts the field text to the value and back
        val sogConverters = remember { { text: String -> text.toDoubleOrNull() ?: 0.0 } } to
                remember { { value: Double -> value.toString() } }

        val sogState = rememberSaveable { mutableStateOf(sogValue) }

        // Holds the Double's string form, so entering "5" is stored and shown as "5.0" once
        // sogChange runs.
        val sogText = rememberSaveable { mutableStateOf(sogValue.toString()) }
        if (content.title == FormContent.Title.Above) {
            Text(
                stringResource(sogLabel), modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        }
        // Same order as the course handler: the text is reformatted first, then sog receives the
        // parsed number, with 0.0 for unparsable input.
        val sogChange: (Double) -> Unit = { newValue ->
            sogText.value = sogConverters.second(newValue)
            sogState.value = newValue
            sogUpdate(newValue)
        }
        // -1 below, 1 above, 0 inside the allowed range
        val sogCheck: (Double) -> Int = { newValue ->
            when {
                newValue < sogRange.start -> -1
                newValue > sogRange.endInclusive -> 1
                else -> 0
            }
        }
        // Wired like the course field but with decimal parsing, so -1.5 gets -1 from sogCheck and
        // is flagged invalid, and valid text goes to the form under the key "sog".
        ValidatedTextField(
            value = sogConverters.first(sogText.value).toString(),
            onValueChange = { text: String -> sogChange(text.toDoubleOrNull() ?: 0.0) },
            onValidate = { text: String -> if (sogCheck(text.toDoubleOrNull() ?: 0.0) == 0) null else R.string.error_invalid },
            modifier = sogModifier.fillMaxWidth().padding(top = 8.dp),
            key = Unit,
            onValid = { content.validValue("sog", it) },
            enabled = true,
            readOnly = false,
            singleLine = false,
            style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
            label = if (content.title == FormContent.Title.Label)
                ({ Text(stringResource(sogLabel)) })
            else null,
            placeholder = null,
            prefix = if (content.title == FormContent.Title.Prefix)
                ({ Text(stringResource(sogLabel)) })
            else null,
            suffix = { Text(stringResource(sogStr)) },
            transformation = VisualTransformation.None,
            options = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal
            ),
            actions = KeyboardActions.Default,
            maxLines = 1,
            source = remember { MutableInteractionSource() },
            shape = MaterialTheme.shapes.small,
            colors = OutlinedTextFieldDefaults.colors(),
        )
    }
}
