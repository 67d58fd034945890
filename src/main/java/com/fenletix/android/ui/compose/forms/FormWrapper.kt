/*
 * Gathers per-field changed and validity flags into string-keyed state maps and folds them into
 * form-wide results: changed if any field is, valid if all are. The maps, derived states and
 * counters go to PureFormContent, which content receives.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember

import com.fenletix.android.ui.compose.main.ScreenContext

@Composable
fun ScreenContext.FormWrapper(
	title: FormContent.Title = FormContent.Title.Above,
	onChanged: ((Boolean) -> Unit)? = null,
	onValid: ((Boolean) -> Unit)? = null,
	content: @Composable (FormContent) -> Unit
) {
	// An empty validity map counts as valid and an empty changed map counts as unchanged.
	val changed = remember { mutableStateMapOf<String, Boolean>() }
	val validity = remember { mutableStateMapOf<String, Boolean>() }
	val changedCounter = remember { mutableIntStateOf(0) }
	val validityChangedCounter = remember { mutableIntStateOf(0) }
	// The counters are bumped on every field update and re-key the derived states and effects
	val isChanged = remember(changedCounter.intValue) { derivedStateOf { changed.values.any { it } } }
	val isValid = remember(validityChangedCounter.intValue) { derivedStateOf { validity.values.all { it } } }
	// The effect restarts on each counter change, so the callback gets the recomputed value after
	// composition, not during it.
	onChanged?.let { LaunchedEffect(changedCounter.intValue, changed) { onChanged(changed.values.any { it }) } }
	onValid?.let {
		LaunchedEffect(validityChangedCounter.intValue, validity) {
			onValid(validity.values.all { it })
		}
	}
	content(PureFormContent(this, title, changed, validity, isChanged, isValid, changedCounter, validityChangedCounter))
}

/**
 * The JvmName avoids a JVM signature clash with the extension above, which also compiles to a
 * function that takes the context first.
 */
@Composable
@JvmName("FormWrapperOf")
fun FormWrapper(
	context: ScreenContext,
	title: FormContent.Title = FormContent.Title.Above,
	onChanged: ((Boolean) -> Unit)? = null,
	onValid: ((Boolean) -> Unit)? = null,
	content: @Composable FormContent.() -> Unit
) = context.FormWrapper(title, onChanged, onValid) { it.content() }
